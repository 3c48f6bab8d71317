/*
 * Closes the help dialog from its button; dismissing also fires any dismiss listener attached to
 * that dialog.
 */
package com.caldario.epaper.modules.evaluate.ui;

import android.app.Dialog;
import android.view.View;

/**
 * 帮助提示的"我知道了": 关闭对话框
 */
final class IKnowClickListener implements View.OnClickListener {
    private final BaseSpeechActivity activity;
    private final Dialog dialog;

    IKnowClickListener(BaseSpeechActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
