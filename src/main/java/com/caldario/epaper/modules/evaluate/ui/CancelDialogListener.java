/*
 * Handles the cancel button by closing the MessageDialog it was built with.
 */
package com.caldario.epaper.modules.evaluate.ui;

import android.content.DialogInterface;

import com.caldario.mobilelib.widget.MessageDialog;

/**
 * "取消": 关闭对话框
 */
final class CancelDialogListener implements DialogInterface.OnClickListener {
    private final BaseSpeechActivity activity;
    private final MessageDialog dialog;

    CancelDialogListener(BaseSpeechActivity activity, MessageDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    /**
     * Dismisses the captured dialog, not the DialogInterface passed in, so the constructor must
     * get the dialog this listener is set on.
     */
    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialog.dismiss();
    }
}
