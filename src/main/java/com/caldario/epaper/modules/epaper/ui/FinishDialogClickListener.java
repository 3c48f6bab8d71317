/*
 * Dialog button handler that dismisses the dialog first and then finishes
 * ListenSpeakResultActivity, so the dialog is closed before the activity goes away.
 */
package com.caldario.epaper.modules.epaper.ui;

import android.content.DialogInterface;

/**
 * Dismisses the dialog and finishes the activity.
 */
class FinishDialogClickListener implements android.content.DialogInterface.OnClickListener {
    final ListenSpeakResultActivity activity;

    FinishDialogClickListener(ListenSpeakResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}
