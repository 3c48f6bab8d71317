/*
 * Positive-button handler that opens the change-class screen through ActivityNavigator with the
 * go_back label.
 */
package com.caldario.epaper.modules.evaluate.ui;

import android.content.DialogInterface;

import com.caldario.epaper.StringResourceIds;
import com.caldario.epaper.modules.me.helper.ActivityNavigator;

final class GoBackDialogListener implements DialogInterface.OnClickListener {

    private final BaseSpeechActivity activity;

    GoBackDialogListener(BaseSpeechActivity speechActivity) {
        activity = speechActivity;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Unlike ExitDialogListener, this handler does not finish the activity, so it stays
        // beneath the opened screen.
        ActivityNavigator.openChangeClass(StringResourceIds.go_back, activity, 1, 1);
    }
}
