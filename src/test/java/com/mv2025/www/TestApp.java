package com.mv2025.www;

import com.mv2025.www.manager.App;

import java.io.IOException;
import java.lang.reflect.Field;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

import butterknife.internal.DebouncingOnClickListener;

/**
 * The app as every test starts it (robolectric.properties): manager.App, with two things that
 * keep one test from reaching into the next. ButterKnife's click debounce is re-armed: a bound
 * tap disarms it until a main-looper post runs, and Robolectric drops that post when a test ends,
 * which would swallow the next test's first tap. And requests to the backend run on the thread
 * that makes them, so no answer can arrive after its test has ended; they still reach the screen
 * through the main looper, as in the app. The OSS uploads go to the backend stand-in, which App
 * reads when it starts, so it is pointed there first.
 */
public class TestApp extends App {
    @Override
    public void onCreate() {
        try {
            // This must run before super.onCreate(), because App reads the upload address when it
            // starts.
            Backend.serve(this);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
        // Work subscribed on Schedulers.io() runs on the calling thread instead, so no request
        // outlives its test.
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            // The field is static, so null is the target. True re-arms taps for every listener.
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
