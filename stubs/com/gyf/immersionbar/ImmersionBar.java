// Stand-in for ImmersionBar (the served package needs androidx, which this app does not use): only the members this app calls.
package com.gyf.immersionbar;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Colours the window's status bar and picks dark or light status bar icons. A status bar view, if
 * given and already in the window, gets the status bar's height and colour.
 */
public class ImmersionBar {
    private final Activity mActivity;
    private boolean mDarkFont;
    private int mStatusBarViewId;
    private int mStatusBarColorRes;

    private ImmersionBar(Activity activity) {
        mActivity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    public ImmersionBar statusBarDarkFont(boolean darkFont) {
        mDarkFont = darkFont;
        return this;
    }

    public ImmersionBar statusBarView(int viewId) {
        mStatusBarViewId = viewId;
        return this;
    }

    /**
     * @param colorRes a colour resource id
     */
    public ImmersionBar statusBarColor(int colorRes) {
        mStatusBarColorRes = colorRes;
        return this;
    }

    public void init() {
        Window window = mActivity.getWindow();
        int color = mStatusBarColorRes == 0 ? Color.TRANSPARENT : ContextCompat.getColor(mActivity, mStatusBarColorRes);
        if (Build.VERSION.SDK_INT >= 21) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        }
        View decorView = window.getDecorView();
        if (Build.VERSION.SDK_INT >= 23) {
            int flags = decorView.getSystemUiVisibility();
            if (mDarkFont) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decorView.setSystemUiVisibility(flags);
        }
        // Before setContentView the view is not there yet and is skipped.
        View statusBarView = mStatusBarViewId == 0 ? null : decorView.findViewById(mStatusBarViewId);
        if (statusBarView != null) {
            int heightId = mActivity.getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (heightId != 0) {
                statusBarView.getLayoutParams().height = mActivity.getResources().getDimensionPixelSize(heightId);
                statusBarView.requestLayout();
            }
            statusBarView.setBackgroundColor(color);
        }
    }
}
