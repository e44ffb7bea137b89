/*
 * Shows a dialog listing permissions that stay denied. It lets the user jump to the app's system
 * settings page or decline, and reports either choice back to AndPermission through its
 * SettingService.
 */
package com.dorbevik.app.permission;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.dorbevik.app.R;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.SettingService;

import java.util.List;

/**
 * 权限设置
 */
public final class PermissionSetting {

    private final Context mContext;

    public PermissionSetting(Context context) {
        this.mContext = context;
    }

    /**
     * 显示设置
     *
     * @param permissions 权限
     */
    public void showSetting(List<String> permissions) {
        // Turns permission constants into readable names, which are joined one per line into the
        // string resource's placeholder.
        List<String> permissionNames = Permission.transformText(mContext, permissions);
        String message = mContext.getString(R.string.message_permission_always_failed, TextUtils.join("\n", permissionNames));

        final SettingService settingService = AndPermission.permissionSetting(mContext);
        // mContext must be an AppCompatActivity here, or the cast throws ClassCastException.
        MessageDialog.show((AppCompatActivity) mContext, "权限设置", message, "确定", "取消")
                .setButtonOrientation(LinearLayout.VERTICAL)
                .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v) {
                        // execute() opens the settings page, and returning false lets the dialog
                        // close after the click.
                        settingService.execute();
                        return false;
                    }
                }).setOnCancelButtonClickListener(new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v) {
                        // cancel() reports the refusal to AndPermission, and the dialog then
                        // closes just as it does for the OK button.
                        settingService.cancel();
                        return false;
                    }
                });
    }
}
