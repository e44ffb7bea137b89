// Stand-in for DialogV3 (not served by any registry here): only the members this app calls.
package com.kongzue.dialog.v3;

import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.kongzue.dialog.util.BaseDialog;

/**
 * A spinner with a message. At most one shows at a time; dismiss() closes it from any thread.
 */
public class WaitDialog extends BaseDialog {
    private static WaitDialog showing;

    public static WaitDialog show(AppCompatActivity activity, CharSequence message) {
        dismiss();
        int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(activity);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(activity));
        TextView text = new TextView(activity);
        text.setPadding(padding, 0, 0, 0);
        text.setText(message);
        layout.addView(text);

        WaitDialog waitDialog = new WaitDialog();
        // A plain AlertDialog holding a ProgressBar and the text, not DialogV3's own styled wait
        // layout.
        waitDialog.dialog = new AlertDialog.Builder(activity).setView(layout).create();
        waitDialog.dialog.show();
        showing = waitDialog;
        return waitDialog;
    }

    public WaitDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public static void dismiss() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    dismiss();
                }
            });
            return;
        }
        if (showing != null) {
            showing.dialog.dismiss();
            showing = null;
        }
    }
}
