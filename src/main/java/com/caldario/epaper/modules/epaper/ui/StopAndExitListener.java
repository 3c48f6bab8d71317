package com.caldario.epaper.modules.epaper.ui;

import android.content.DialogInterface;

import com.caldario.libs.audio.play.AudioPlayer;

class StopAndExitListener implements DialogInterface.OnClickListener {
    private final ListenSpeakWorkActivity activity;


    StopAndExitListener(ListenSpeakWorkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // As in ExitConfirmListener, isStopped is set here, so the next handler message or
        // evaluator callback does not run.
        activity.isStopped = true;
        AudioPlayer.getInstance().stop();
        activity.finish();
    }
}
