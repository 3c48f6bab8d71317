/*
 * Packs the answer's local work folder with zipFolder, points the answer at the returned path and
 * sets submit status 100. The answer then goes to AnswerSubmitter with a WorkSubmitCallback that
 * carries showNext.
 */
package com.caldario.epaper.modules.epaper.ui;

import com.caldario.epaper.modules.epaper.api.EpaperRequestManager;
import com.caldario.epaper.modules.me.helper.AnswerSubmitter;

/**
 * Runnable that packs the answer folder and submits the work.
 */
class WorkUploadRunnable implements Runnable {
    final ListenSpeakResultActivity activity;
    final boolean showNext;

    WorkUploadRunnable(ListenSpeakResultActivity activity, boolean showNext) {
        this.activity = activity;
        this.showNext = showNext;
    }

    @Override
    public void run() {
        String strUrl = EpaperRequestManager.getInstance().zipFolder(activity.answer.getDoWorkLocalPath());
        // The answer's path is replaced by zipFolder's return value, so the answer no longer holds
        // the original folder path.
        activity.answer.setDoWorkLocalPath(strUrl);
        activity.answer.setSubmitStatus(100);
        AnswerSubmitter.getInstance().submit(
                activity.answer,
                activity.getUserInfoBase().getUserId(),
                new WorkSubmitCallback(activity, showNext),
                activity.handler,
                10
        );
    }
}
