/*
 * Whenever the dialog is dismissed, by any path, the activity's answer-card adapter reference is
 * set to null.
 */
package com.caldario.epaper.modules.epaper.ui;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnDismissListener {
    final ListenSpeakWorkActivity activity;

    DialogDismissListener(ListenSpeakWorkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.answerCardAdapter = null;
    }
}
