/*
 * Wraps one private preferences file. put picks the typed setter from the runtime type of the
 * value and writes asynchronously with apply. get picks the typed getter from the type of the
 * default.
 */
package com.lanlafen.guojiutoutiao.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Key/value store in SharedPreferences. The type of the value (or of the default) picks the
 * typed put/get.
 */
public class SpUtils {
    private static final String FILE_NAME = "guojiu_data";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = sp(context).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Any other type, such as Double, is stored as its toString text and therefore comes
            // back as a String.
            editor.putString(key, value == null ? null : value.toString());
        }
        editor.apply();
    }

    /** A key stored with another type than the default's is returned as stored. */
    public static Object get(Context context, String key, Object defaultValue) {
        SharedPreferences sp = sp(context);
        try {
            if (defaultValue instanceof Boolean) {
                return sp.getBoolean(key, (Boolean) defaultValue);
            } else if (defaultValue instanceof Integer) {
                return sp.getInt(key, (Integer) defaultValue);
            } else if (defaultValue instanceof Long) {
                return sp.getLong(key, (Long) defaultValue);
            } else if (defaultValue instanceof Float) {
                return sp.getFloat(key, (Float) defaultValue);
            }
            // A null default or a String default both end up here.
            return sp.getString(key, (String) defaultValue);
        } catch (ClassCastException e) {
            return sp.getAll().get(key);
        }
    }
}
