/*
 * Dialog choice handler that resumes saved work. It installs the saved answer list, jumps to the
 * stored big-question position, adds the stored time to workTime and fetches the exam, passing on
 * whether playback should start by itself.
 */
package com.caldario.epaper.modules.epaper.ui;

import android.content.DialogInterface;

import com.caldario.libs.utils.CWSys;

import java.util.ArrayList;

class ListSelectClickListener implements DialogInterface.OnClickListener {
    final ListenSpeakWorkActivity activity;
    final ArrayList questionList;
    final int position;
    final boolean autoPlay;

    ListSelectClickListener(ListenSpeakWorkActivity activity, ArrayList questionList, int position, boolean autoPlay) {
        this.activity = activity;
        this.questionList = questionList;
        this.position = position;
        this.autoPlay = autoPlay;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.answerList = this.questionList;
        activity.bigQuestionIndex = this.position;
        activity.skipCount = activity.bigQuestionIndex;
        // The stored time is added to the running workTime, not written over it; a missing value
        // adds 0.
        activity.workTime += CWSys.getSharedInt(activity.buildTimeKey(), 0);
        activity.fetchExam(this.autoPlay);
    }
}
