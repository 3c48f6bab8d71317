/*
 * A click cancels the countdown tick before it opens the question selection screen with
 * questionDone and mode 1. This keeps the timer from moving the flow on while the user picks a
 * question.
 */
package com.caldario.epaper.modules.epaper.ui;

import android.view.View;

import com.caldario.epaper.StringResourceIds;
import com.caldario.epaper.modules.epaper.util.ActivityNavigator;
import com.caldario.mobilelib.listener.ClickListener;

class RepeatClickListener extends ClickListener {
    private final ListenSpeakWorkActivity activity;
    RepeatClickListener(ListenSpeakWorkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void avertRepeatOnClick(View v) {
        activity.cancelMessage(2);
        ActivityNavigator.startSelectQuestion(StringResourceIds.go_back, activity,
                activity.questionDone, 1);
    }
}
