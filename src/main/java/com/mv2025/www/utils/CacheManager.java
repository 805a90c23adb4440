package com.mv2025.www.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * A named key-value cache kept in the app's private preferences, e.g. the last list answer of a
 * page, shown again before the next answer arrives.
 */
public class CacheManager {

    private final SharedPreferences preferences;

    private CacheManager(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    /**
     * Each call wraps the platform preferences for name. All instances with the same name share
     * one store.
     */
    public static CacheManager getInstance(String name) {
        return new CacheManager(AppContext.getAppContext().getSharedPreferences(name, Context.MODE_PRIVATE));
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public void put(String key, String value) {
        // apply writes to disk in the background, and a getString right after it already sees the
        // new value.
        preferences.edit().putString(key, value).apply();
    }
}
