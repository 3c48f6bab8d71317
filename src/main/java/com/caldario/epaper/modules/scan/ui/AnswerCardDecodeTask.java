/*
 * Runnable that decodes two code strings with com.zxing.b.e.a and logs both results under the
 * activity's tag. It shows the activity's uploading tip only when both decodes return a non-null
 * Result, and hides it otherwise.
 */
package com.caldario.epaper.modules.scan.ui;

import com.caldario.libs.utils.CWLog;

/**
 * 答题卡识别任务
 *
 */
class AnswerCardDecodeTask implements Runnable {

    private final AnswerCardActivity activity;
    private final String firstCode;
    private final String secondCode;

    AnswerCardDecodeTask(AnswerCardActivity activity, String firstCode, String secondCode) {
        this.activity = activity;
        this.firstCode = firstCode;
        this.secondCode = secondCode;
    }

    @Override
    public void run() {
        com.google.zxing.Result resultCode = com.zxing.b.e.a(firstCode);
        com.google.zxing.Result resultCode1 = com.zxing.b.e.a(secondCode);
        CWLog.e(activity.tag, resultCode + " " + resultCode1);

        // One null result is enough to hide the tip, even if the other code decoded.
        if (null != resultCode && null != resultCode1) {
            activity.showUploadingTip();
        } else {
            activity.hideUploadingTip();
        }
    }
}
