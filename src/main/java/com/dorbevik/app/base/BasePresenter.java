package com.dorbevik.app.base;

import android.content.Context;

/**
 * Base presenter. BaseActivity sets mContext when it creates one from its type arguments.
 */
public abstract class BasePresenter {
    public Context mContext;

    public void onDestroy() {
    }
}
