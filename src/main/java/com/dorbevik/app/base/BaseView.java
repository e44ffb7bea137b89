/*
 * Callbacks for showing loading with a message, showing an error text, and stopping loading.
 */
package com.dorbevik.app.base;

public interface BaseView {

    void showLoading(String message);

    void showErrorTip(String error);

    void stopLoading();
}
