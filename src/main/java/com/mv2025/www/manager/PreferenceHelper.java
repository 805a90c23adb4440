/*
 * Reads and writes single values in the "share_mv2025" SharedPreferences file. Each method picks
 * the typed accessor from the runtime class name of the value or default. Only String, Integer,
 * Boolean, Float and Long are handled.
 */
package com.mv2025.www.manager;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceHelper {

    public static void putPreference(Context context, String key, Object value) {
        // value must be non-null, since its class name picks the editor method; any other type
        // falls through every branch and commit then writes nothing.
        String simpleName = value.getClass().getSimpleName();
        SharedPreferences share = context.getSharedPreferences("share_mv2025", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = share.edit();

        if ("String".equals(simpleName)) {
            edit.putString(key, (String) value);
        } else if ("Integer".equals(simpleName)) {
            edit.putInt(key, (Integer) value);
        } else if ("Boolean".equals(simpleName)) {
            edit.putBoolean(key, (Boolean) value);
        } else if ("Float".equals(simpleName)) {
            edit.putFloat(key, (Float) value);
        } else if ("Long".equals(simpleName)) {
            edit.putLong(key, (Long) value);
        }
        // commit writes synchronously on the calling thread.
        edit.commit();
    }

    public static Object getPreference(Context context, String key, Object defaultValue) {
        // The default's type decides the read: a default of "zh" calls getString. Reading a key
        // stored under another type makes SharedPreferences throw ClassCastException.
        String simpleName = defaultValue.getClass().getSimpleName();
        SharedPreferences share = context.getSharedPreferences("share_mv2025", Context.MODE_PRIVATE);

        if ("String".equals(simpleName)) {
            return share.getString(key, (String) defaultValue);
        } else if ("Integer".equals(simpleName)) {
            return share.getInt(key, (Integer) defaultValue);
        } else if ("Boolean".equals(simpleName)) {
            return share.getBoolean(key, (Boolean) defaultValue);
        } else if ("Float".equals(simpleName)) {
            return share.getFloat(key, (Float) defaultValue);
        } else if ("Long".equals(simpleName)) {
            return share.getLong(key, (Long) defaultValue);
        }
        // Reached for unsupported default types, so callers casting the result get null.
        return null;
    }

}
