/*
 * Holds one shared AppManager and a static stack that addActivity pushes activities onto.
 */
package com.dorbevik.app.base;

import android.app.Activity;

import java.util.Stack;

/**
 * The app's activity stack.
 */
public class AppManager {
    private static Stack<Activity> activityStack = new Stack<>();
    private static AppManager instance;

    /**
     * Creates the instance on the first call and returns that same one afterwards.
     */
    public static AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }
}
