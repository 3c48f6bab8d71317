/*
 * Dialog button handler that dismisses the dialog and stops the shared AudioPlayer, so no audio
 * keeps playing. It then finishes the video activity without setting a result.
 */
package com.caldario.epaper.modules.epaper.ui;

import android.content.DialogInterface;

import com.caldario.libs.audio.play.AudioPlayer;

/**
 * Dismisses the dialog, stops AudioPlayer and finishes the activity.
 */
class StopAudioClickListener implements DialogInterface.OnClickListener {
    final ListenSpeakVideoActivity activity;

    StopAudioClickListener(ListenSpeakVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        AudioPlayer.getInstance().stop();
        activity.finish();
    }
}
