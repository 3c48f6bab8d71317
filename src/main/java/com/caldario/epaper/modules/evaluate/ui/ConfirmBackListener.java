/*
 * Stops the shared AudioPlayer before finishing the activity, so playback started on this page
 * does not keep running after the page closes.
 */
package com.caldario.epaper.modules.evaluate.ui;

import android.content.DialogInterface;

import com.caldario.libs.audio.play.AudioPlayer;

/**
 * 确认退出跟读: 停止播放并关闭页面, 评测在 onDestroy 中停止
 */
final class ConfirmBackListener implements DialogInterface.OnClickListener {
    private final BaseSpeechActivity activity;

    ConfirmBackListener(BaseSpeechActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AudioPlayer.getInstance().stop();
        activity.finish();
    }
}
