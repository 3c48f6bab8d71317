/*
 * Dialog button handler that opens the change-class screen from the result activity; it neither
 * dismisses the dialog nor finishes the activity.
 */
package com.caldario.epaper.modules.epaper.ui;

import android.content.DialogInterface;

import com.caldario.epaper.modules.me.helper.ActivityNavigator;
import com.caldario.epaper.StringResourceIds;

/**
 * Dialog click listener that opens the class change screen.
 */
class ResultJumpClickListener implements android.content.DialogInterface.OnClickListener {
    final ListenSpeakResultActivity activity;

    ResultJumpClickListener(ListenSpeakResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ActivityNavigator.openChangeClass(StringResourceIds.go_back, activity, 1, 1);
    }
}
