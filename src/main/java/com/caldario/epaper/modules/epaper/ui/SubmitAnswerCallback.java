/*
 * Handles the server reply to an answer submission. On a first submission (no savedAnswer), the
 * reply is parsed as the start time, and the session uuid is saved in shared preferences under the
 * work key. When finishAfter is set, it returns RESULT_OK, opens the result screen with the saved
 * answer if there is one or else the new answer, and finishes the activity.
 */
package com.caldario.epaper.modules.epaper.ui;

import android.app.Activity;

import com.caldario.epaper.R;
import com.caldario.epaper.modules.epaper.bean.Answer;
import com.caldario.epaper.modules.epaper.util.ActivityNavigator;
import com.caldario.libs.utils.CWSys;
import com.caldario.mobilelib.callback.RequestCallback;

class SubmitAnswerCallback extends RequestCallback {
    final ListenSpeakWorkActivity activity;
    final boolean finishAfter;
    final Answer answer;
    final String content;
    
    SubmitAnswerCallback(ListenSpeakWorkActivity activity, boolean finishAfter, Answer answer, String content) {
        this.activity = activity;
        this.finishAfter = finishAfter;
        this.answer = answer;
        this.content = content;
    }

    @Override
    public void failed(Object object) {
    }

    @Override
    public void failed(int result, Object object) {
    }

    @Override
    public void success(Object object) {
        if (activity.savedAnswer == null) {
            // object must be non-null and its text must be a whole number, or Long.parseLong
            // throws NumberFormatException.
            activity.startTime = Long.parseLong(object.toString());
            CWSys.setSharedString(activity.buildWorkUuidKey(), activity.sessionUuid);
        }

        if (finishAfter) {
            if (activity.savedAnswer == null) {
                // A new answer takes the parsed start time as its id before it is handed to the
                // result screen.
                answer.set_id(activity.startTime);
                CWSys.setSharedString(activity.buildWorkUuidKey(), activity.sessionUuid);
            }
            activity.setResult(Activity.RESULT_OK);
            // The flag after the answer is true exactly when savedAnswer was passed instead of the
            // new answer.
            ActivityNavigator.startListenSpeakResult(R.string.listen_speak, activity,
                    content, activity.sessionUuid, activity.workTime, activity.answerList,
                    activity.savedAnswer != null ? activity.savedAnswer : answer, activity.savedAnswer != null, 23, activity.serviceId);
            activity.finish();
        }
    }
}
