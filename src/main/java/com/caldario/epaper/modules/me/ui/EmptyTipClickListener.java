/*
 * Tap handler for the study record tip view. It opens the join-class screen only when the tip
 * currently shows the no-class message.
 */
package com.caldario.epaper.modules.me.ui;

import android.view.View;

import com.caldario.epaper.StringResourceIds;
import com.caldario.epaper.modules.me.helper.ActivityNavigator;

class EmptyTipClickListener implements View.OnClickListener {
    final StudyRecordActivity activity;

    EmptyTipClickListener(StudyRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The tip view also shows other text, such as NetworkChangeReceiver's connect_disable
        // message, so the displayed text decides whether the tap acts.
        if (activity.getString(StringResourceIds.no_class_tip).equals(activity.tipView.getText().toString())) {
            ActivityNavigator.openJoinClass(StringResourceIds.go_back, activity, 0, 0);
        }

    }
}
