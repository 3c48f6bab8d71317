/*
 * Stops the shared AudioPlayer before finishing the activity, so sentence playback does not
 * outlive the page the user chose to leave unsubmitted.
 */
package com.caldario.epaper.modules.evaluate.ui;

import android.content.DialogInterface;

import com.caldario.libs.audio.play.AudioPlayer;

/**
 * 确认不提交作业: 停止播放并离开页面
 */
final class ConfirmNoSubmitListener implements DialogInterface.OnClickListener {
    private final BaseSpeechActivity activity;

    ConfirmNoSubmitListener(BaseSpeechActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AudioPlayer.getInstance().stop();
        activity.finish();
    }
}
