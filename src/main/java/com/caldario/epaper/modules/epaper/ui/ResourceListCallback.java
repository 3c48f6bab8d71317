/*
 * Receives the question list for ListenSpeakWorkActivity. If a saved answer exists, it keeps the
 * list as answerList and goes on to loadTempLs. Otherwise it shows the start dialog with the list.
 * On failure the saved-answer path still calls loadTempLs, while a fresh start reloads the exam.
 */
package com.caldario.epaper.modules.epaper.ui;

import com.caldario.mobilelib.callback.RequestCallback;

import java.util.ArrayList;

class ResourceListCallback extends RequestCallback {
    
    final ListenSpeakWorkActivity activity;
    
    ResourceListCallback(ListenSpeakWorkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(Object object) {
        ArrayList questionList = (ArrayList) object;

        if (activity.savedAnswer != null) {
            // A null list leaves the earlier answerList in place instead of clearing it.
            if (questionList != null) {
                activity.answerList = questionList;
            }
            activity.loadTempLs();
        } else {
            activity.showStartDialog(questionList);
        }

    }

    @Override
    public void failed(Object object) {
        if (activity.savedAnswer != null) {
            activity.loadTempLs();
        } else {
            activity.reloadExam();
        }
    }

    @Override
    public void failed(int result, Object object) {
        // Coded failures are handled the same way as plain failures.
        failed(null);
    }
}
