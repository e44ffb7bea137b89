/*
 * Publishes the running Application through a static field so code without a Context can reach it.
 */
package com.dorbevik.app.config;

import android.app.Application;
import android.content.Context;

public class BaseApplication extends Application {
    private static BaseApplication baseApplication;

    @Override
    public void onCreate() {
        super.onCreate();
        baseApplication = this;
    }

    /**
     * Returns null until onCreate has run.
     */
    public static Context getAppContext() {
        return baseApplication;
    }
}
