/*
 * Finishes the activity when the continue-or-restart dialog is cancelled, for example by the back
 * key, rather than answered.
 */
package com.caldario.epaper.modules.evaluate.ui;

import android.content.DialogInterface;

/**
 * 继续/重新学习的对话框被取消(返回键): 不选择就离开页面
 */
final class CancelListener implements DialogInterface.OnCancelListener {
    private final BaseSpeechActivity activity;

    CancelListener(BaseSpeechActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.finish();
    }
}
