/*
 * Turns the result activity's submitButton back on whenever the dialog is dismissed, so a button
 * disabled by SubmitClickListener becomes usable again.
 */
package com.caldario.epaper.modules.epaper.ui;

import android.content.DialogInterface;

/**
 * Re-enables the submit button when a dialog is dismissed.
 */
class DialogDismissEnableListener implements android.content.DialogInterface.OnDismissListener {
    final ListenSpeakResultActivity activity;

    DialogDismissEnableListener(ListenSpeakResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.submitButton.setEnabled(true);
    }
}
