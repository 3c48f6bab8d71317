/*
 * Handles the outcome of a submit. Success hides the progress, re-enables submit, sets RESULT_OK,
 * and then either restarts through restartAfterSubmit or finishes and opens the study record;
 * records are cleared in both cases. Failure clears the recording flag, re-enables submit and
 * shows the error.
 */
package com.caldario.epaper.modules.evaluate.ui;

import android.app.Activity;

import com.caldario.epaper.StringResourceIds;
import com.caldario.epaper.modules.me.helper.ActivityNavigator;
import com.caldario.epaper.util.DialogUtils;
import com.caldario.mobilelib.callback.RequestCallback;

final class SaveResultCallback extends RequestCallback {
    private final BaseSpeechActivity activity;
    private final boolean shouldRestart;

    SaveResultCallback(BaseSpeechActivity activity, boolean shouldRestart) {
        this.activity = activity;
        this.shouldRestart = shouldRestart;
    }

    @Override
    public void success() {
        activity.hideCricleProgress();
        activity.isRecording = true;
        activity.submitWorkButton.setEnabled(true);
        activity.setResult(Activity.RESULT_OK);
        // shouldRestart is fixed at construction, so the branch is chosen when the submit is sent.
        if (shouldRestart) {
            activity.restartAfterSubmit();
        } else {
            activity.finish();
            ActivityNavigator.openStudyRecord(1, activity, StringResourceIds.go_back, 0);
        }
        // Records are cleared last, after either branch.
        activity.clearRecords();
    }

    @Override
    public void failed(Object obj) {
        activity.isRecording = false;
        // The submit button is re-enabled so the user can try again after an error.
        activity.submitWorkButton.setEnabled(true);
        activity.hideCricleProgress();
        DialogUtils.showError(activity, obj);
    }

    @Override
    public void failed(int status, Object obj) {
        // Both failure overloads end here, and the status code is dropped.
        failed(obj);
    }
}
