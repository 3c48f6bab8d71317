/*
 * Completes a work submission for ListenSpeakResultActivity. Both outcomes re-enable submitButton
 * and hide the progress. Success marks the work submitted, sets RESULT_OK and clears stored
 * answers, then either shows the success dialog or finishes and opens study records. Any failure
 * clears submitted and shows the error.
 */
package com.caldario.epaper.modules.epaper.ui;

import android.app.Activity;

import com.caldario.epaper.util.DialogUtils;
import com.caldario.epaper.StringResourceIds;
import com.caldario.epaper.modules.me.helper.ActivityNavigator;
import com.caldario.mobilelib.callback.RequestCallback;

/**
 * Callback for work submission on the result screen.
 */
class WorkSubmitCallback extends RequestCallback {
    final ListenSpeakResultActivity activity;
    /**
     * Set by the caller; true keeps the activity open behind the success dialog instead of
     * finishing.
     */
    private boolean showNext;

    public WorkSubmitCallback(ListenSpeakResultActivity activity, boolean showNext) {
        this.activity = activity;
        this.showNext = showNext;
    }

    @Override
    public void success(Object data) {
        activity.submitButton.setEnabled(true);
        activity.submitted = true;
        activity.hideCricleProgress();
        // RESULT_OK is set before finish() so the caller receives it.
        activity.setResult(Activity.RESULT_OK);

        if (showNext) {
            activity.showSubmitSuccessDialog();
        } else {
            activity.finish();
            ActivityNavigator.openStudyRecord(1, activity, StringResourceIds.go_back, 0);
        }

        activity.clearSharedAnswers();
    }

    @Override
    public void failed(Object obj) {
        activity.submitButton.setEnabled(true);
        activity.submitted = false;
        activity.hideCricleProgress();
        DialogUtils.showError(activity, obj);
    }

    @Override
    public void failed(int i, Object obj) {
        // Coded failures are handled exactly like uncoded ones; the code is dropped.
        failed(obj);
    }
}
