/*
 * Button handler that passes control to the activity's finishRepeatRead.
 */
package com.caldario.epaper.modules.evaluate.ui;

import android.content.DialogInterface;

/**
 * 提交成功后的"我知道了": 换新的作业 key 重新开始跟读
 */
final class SubmitSuccessIKnowListener implements DialogInterface.OnClickListener {
    private final BaseSpeechActivity activity;

    SubmitSuccessIKnowListener(BaseSpeechActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finishRepeatRead();
    }
}
