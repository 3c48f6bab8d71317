/*
 * A dialog button that closes the dialog, raises isStopped so the next queued message or engine
 * callback is dropped, stops audio playback and finishes the activity.
 */
package com.caldario.epaper.modules.epaper.ui;

import android.content.DialogInterface;

import com.caldario.libs.audio.play.AudioPlayer;

class ExitConfirmListener implements DialogInterface.OnClickListener {
    private final ListenSpeakWorkActivity activity;

    ExitConfirmListener(ListenSpeakWorkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.isStopped = true;
        AudioPlayer.getInstance().stop();
        activity.finish();
    }
}
