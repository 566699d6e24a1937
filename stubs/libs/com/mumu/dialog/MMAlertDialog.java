// Stand-in for mmdialog (com.mumu.dialog): our own code written from the app's calls.
package com.mumu.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Stand-in for MMAlertDialog of the mmdialog library (com.mumu.dialog), which the Maven registry
 * does not serve. Shows a plain AlertDialog.
 */
public class MMAlertDialog {

    /**
     * Shows a dialog with a title, a message and up to two buttons; a button whose text is null is
     * left out. A button with a null listener just closes the dialog.
     *
     * @param leftText   text of the left (negative) button, or null
     * @param rightText  text of the right (positive) button, or null
     * @param cancelable whether back and a tap outside close it
     */
    public static AlertDialog showDialog(Context context, String title, String message,
                                         String leftText, String rightText, boolean cancelable,
                                         DialogInterface.OnClickListener leftListener,
                                         DialogInterface.OnClickListener rightListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable);
        if (leftText != null) {
            builder.setNegativeButton(leftText, leftListener);
        }
        if (rightText != null) {
            builder.setPositiveButton(rightText, rightListener);
        }
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(cancelable);
        dialog.show();
        return dialog;
    }
}
