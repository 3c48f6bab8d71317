/*
 * Positive-button handler that closes the speech activity and opens the study record screen with
 * the go_back label.
 */
package com.caldario.epaper.modules.evaluate.ui;

import android.content.DialogInterface;

import com.caldario.epaper.StringResourceIds;
import com.caldario.epaper.modules.me.helper.ActivityNavigator;

final class ExitDialogListener implements DialogInterface.OnClickListener {
    private final BaseSpeechActivity activity;

    ExitDialogListener(BaseSpeechActivity baseSpeechActivity) {
        activity = baseSpeechActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Finishing before navigating keeps this activity out of the back stack beneath the record
        // screen.
        activity.finish();
        ActivityNavigator.openStudyRecord(1, activity, StringResourceIds.go_back, 0);
    }
}
