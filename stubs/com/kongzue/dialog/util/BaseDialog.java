// Stand-in for DialogV3 (not served by any registry here): only the members this app calls.
package com.kongzue.dialog.util;

import android.support.v7.app.AlertDialog;

/**
 * Common base of the dialogs: each wraps one support-library AlertDialog.
 */
public abstract class BaseDialog {
    protected AlertDialog dialog;
}
