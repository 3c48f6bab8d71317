/*
 * Click handler for the study record list that forwards a tapped answer to the activity, but only
 * for a fixed set of module ids.
 */
package com.caldario.epaper.modules.me.ui;

import android.view.View;
import android.widget.AdapterView;

import com.caldario.epaper.modules.epaper.bean.Answer;

class AnswerItemClickListener implements AdapterView.OnItemClickListener {
    final StudyRecordActivity activity;

    AnswerItemClickListener(StudyRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int id, long l) {
        // The position argument is used to fetch the row's Answer, and the same variable is then
        // reused to hold its module id.
        Answer answer = (Answer)adapterView.getItemAtPosition(id);
        if (answer != null) {
            id = answer.getModuleId();
            // Only these five module ids open anything; a tap on any other module, or a row with
            // no Answer, is ignored.
            if (id == 5 || id == 10 || id == 15 || id == 123 || id == 124) {
                activity.handleAnswerClick(answer);
            }
        }

    }
}
