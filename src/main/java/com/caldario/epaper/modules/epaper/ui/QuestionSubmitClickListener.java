/*
 * On submit, counts the unanswered questions in the activity's selections. With none left, it
 * returns RESULT_OK and finishes. Otherwise it asks for confirmation and shows the count.
 */
package com.caldario.epaper.modules.epaper.ui;

import android.app.Activity;
import android.view.View;

import com.caldario.epaper.R;
import com.caldario.mobilelib.widget.MessageDialog;

class QuestionSubmitClickListener implements View.OnClickListener {
    
    final SelectQuestionActivity activity;

    QuestionSubmitClickListener(SelectQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Counts false entries; for example, [true, false, false] gives 2, which is passed into
        // the no_over_tip message.
        int i = 0;
        for(Boolean r : activity.selections) {
            if (!r) {
                i++;
            }
        }
        if (i == 0) {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        } else {
            // The positive button's listener is given this listener; cancel only closes the
            // dialog.
            new MessageDialog(activity).setMessage(activity.getString(R.string.no_over_tip, i))
                .setNegativeButton(android.R.string.cancel, null).setPositiveButton(android.R.string.ok, new FinishOnClickListener(this)).show();
        }
    }
}
