/*
 * Dialog button handler that dismisses the stored MessageDialog, not the DialogInterface passed
 * in, then re-enables submitButton so the user can submit again.
 */
package com.caldario.epaper.modules.epaper.ui;

import android.content.DialogInterface;

import com.caldario.mobilelib.widget.MessageDialog;

/**
 * Dismisses the dialog and re-enables the submit button.
 */
class DialogEnableClickListener implements android.content.DialogInterface.OnClickListener {
    final ListenSpeakResultActivity activity;
    final MessageDialog dialog;

    DialogEnableClickListener(ListenSpeakResultActivity activity, MessageDialog messageDialog) {
        this.activity = activity;
        this.dialog = messageDialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // this.dialog is needed because the parameter named dialog hides the field.
        this.dialog.dismiss();
        activity.submitButton.setEnabled(true);
    }
}
