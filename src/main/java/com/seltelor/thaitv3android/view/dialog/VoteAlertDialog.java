/*
 * Each alertDialogTwoButton call builds and shows a fresh AlertDialog. The negative button only
 * dismisses; the positive one passes data unchanged to the OnConfirmListener.
 */
package com.seltelor.thaitv3android.view.dialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/** A confirmation alert with two buttons; the positive one hands the given data to the listener. */
public class VoteAlertDialog {
    private final Context context;
    private final OnConfirmListener listener;

    public VoteAlertDialog(Context context, OnConfirmListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void alertDialogTwoButton(String title, String description, int icon, String negativeText, String positiveText, String data) {
        // AlertDialog dismisses itself after either button, so the positive handler needs no
        // dismiss call; icon must be a drawable resource id.
        new AlertDialog.Builder(context)
                .setIcon(icon)
                .setTitle(title)
                .setMessage(description)
                .setNegativeButton(negativeText, (dialog, which) -> dialog.dismiss())
                .setPositiveButton(positiveText, (dialog, which) -> listener.onConfirm(data))
                .show();
    }

    public interface OnConfirmListener {
        void onConfirm(String data);
    }
}
