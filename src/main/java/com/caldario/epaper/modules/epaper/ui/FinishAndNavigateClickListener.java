/*
 * Dialog button handler that finishes the result activity and, only when actionFlag is false,
 * opens the study record screen.
 */
package com.caldario.epaper.modules.epaper.ui;

import android.content.DialogInterface;

import com.caldario.epaper.modules.me.helper.ActivityNavigator;
import com.caldario.epaper.StringResourceIds;

/**
 * Click listener that finishes the activity and navigates to study records.
 */
class FinishAndNavigateClickListener implements android.content.DialogInterface.OnClickListener {
    final ListenSpeakResultActivity activity;

    FinishAndNavigateClickListener(ListenSpeakResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // finish() only schedules teardown, so the activity can still serve as the context for
        // openStudyRecord below.
        activity.finish();
        if (!activity.actionFlag) {
            ActivityNavigator.openStudyRecord(1, activity, StringResourceIds.go_back, 0);
        }
    }
}
