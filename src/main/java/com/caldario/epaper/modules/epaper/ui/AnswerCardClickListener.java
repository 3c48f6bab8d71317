/*
 * Routes clicks on the answer-card view to the activity, which then shows the answer card; a click
 * from any other view id does nothing.
 */
package com.caldario.epaper.modules.epaper.ui;

import android.view.View;

import com.caldario.epaper.ResourceIds;

class AnswerCardClickListener implements View.OnClickListener {
    final ListenSpeakWorkActivity activity;

    AnswerCardClickListener(ListenSpeakWorkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ResourceIds.tv_answer_card) {
            activity.showAnswerCard();
        }
    }
}
