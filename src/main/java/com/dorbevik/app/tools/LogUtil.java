/*
 * Sends debug and error messages to the Android log under one shared tag.
 */
package com.dorbevik.app.tools;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "dorbevik";

    public static void logd(String message) {
        Log.d(TAG, message);
    }

    public static void loge(String message) {
        Log.e(TAG, message);
    }
}
