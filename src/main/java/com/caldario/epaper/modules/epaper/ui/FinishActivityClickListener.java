/*
 * Dialog button handler that finishes ListenSpeakResultActivity without dismissing the dialog or
 * setting a result, unlike FinishDialogClickListener.
 */
package com.caldario.epaper.modules.epaper.ui;

import android.content.DialogInterface;

/**
 * Click listener that finishes the activity.
 */
class FinishActivityClickListener implements android.content.DialogInterface.OnClickListener {
    final ListenSpeakResultActivity activity;

    FinishActivityClickListener(ListenSpeakResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
