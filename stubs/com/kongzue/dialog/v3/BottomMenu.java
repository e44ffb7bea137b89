// Stand-in for DialogV3 (not served by any registry here): only the members this app calls.
package com.kongzue.dialog.v3;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;

import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.kongzue.dialog.util.BaseDialog;

/**
 * A list of choices at the bottom of the screen; a tap reports the item and closes the menu.
 */
public class BottomMenu extends BaseDialog {

    public static BottomMenu show(AppCompatActivity activity, final String[] menuList, final OnMenuItemClickListener listener) {
        BottomMenu bottomMenu = new BottomMenu();
        bottomMenu.dialog = new AlertDialog.Builder(activity)
                .setItems(menuList, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        listener.onClick(menuList[which], which);
                    }
                })
                .create();
        bottomMenu.dialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomMenu.dialog.show();
        return bottomMenu;
    }
}
