package com.mv2025.www;

import com.mv2025.www.manager.App;

import java.lang.reflect.Field;

import butterknife.internal.DebouncingOnClickListener;

/**
 * The app as every test starts it (robolectric.properties): manager.App, with ButterKnife's click
 * debounce re-armed. A bound tap disarms it until a main-looper post runs, and Robolectric drops
 * that post when a test ends, which would swallow the next test's first tap.
 */
public class TestApp extends App {
    @Override
    public void onCreate() {
        super.onCreate();
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
