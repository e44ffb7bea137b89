/*
 * Shows short or long toasts through the application context, so a toast needs no live screen and
 * may outlast one.
 */
package com.dorbevik.app.tools;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.dorbevik.app.config.BaseApplication;

/**
 * Toasts from any thread: a call off the main thread is posted to it.
 */
public class ToastUitl {
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void showShort(CharSequence message) {
        show(message, Toast.LENGTH_SHORT);
    }

    public static void showLong(CharSequence message) {
        show(message, Toast.LENGTH_LONG);
    }

    private static void show(CharSequence message, int duration) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(BaseApplication.getAppContext(), message, duration).show();
        } else {
            // The re-posted call to show finds itself on the main looper and takes the direct
            // branch.
            handler.post(() -> show(message, duration));
        }
    }
}
