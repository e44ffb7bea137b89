/*
 * Wraps one private SharedPreferences file, fetched through the application context on each call,
 * so any class can read or write settings without a Context of its own. Every write is applied,
 * not committed: the in-memory values change at once, and the disk write happens in the
 * background.
 */
package com.dorbevik.app.tools;

import android.content.Context;
import android.content.SharedPreferences;

import com.dorbevik.app.config.BaseApplication;

/**
 * The app's one preferences file: token, user profile and flags such as is_first.
 */
public class SPUtils {
    private static final String FILE_NAME = "app_data";

    private static SharedPreferences getSp() {
        return BaseApplication.getAppContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defValue) {
        return getSp().getString(key, defValue);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return getSp().getBoolean(key, defValue);
    }

    /**
     * Stores booleans, ints, longs and floats as such, anything else as its text.
     */
    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = getSp().edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // A null value reaches this branch and is stored as the four-letter text "null", not
            // removed.
            editor.putString(key, String.valueOf(value));
        }
        editor.apply();
    }

    public static void remove(String key) {
        getSp().edit().remove(key).apply();
    }

    public static void clear() {
        getSp().edit().clear().apply();
    }
}
