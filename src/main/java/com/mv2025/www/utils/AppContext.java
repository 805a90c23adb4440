/*
 * Holds the application Context in a static field. init must run before any getAppContext call,
 * which throws otherwise.
 */
package com.mv2025.www.utils;

import android.annotation.SuppressLint;
import android.content.Context;

public final class AppContext {

    @SuppressLint("StaticFieldLeak")
    private static Context appContext;

    public static Context getAppContext() {
        if (appContext == null) {
            throw new NullPointerException("u should init first");
        }
        return appContext;
    }

    /**
     * Stores the application context of the given context.
     *
     * @param context context
     */
    public static void init(final Context context) {
        // The application context outlives every Activity, so this static field holds no Activity
        // alive.
        AppContext.appContext = context.getApplicationContext();
    }
}
