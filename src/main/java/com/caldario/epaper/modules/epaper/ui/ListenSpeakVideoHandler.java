/*
 * Dispatches ListenSpeakVideoActivity messages by their what value, but only while the activity is
 * not finishing. Cases 0, 1 and 5 each cancel message 2 first. Case 0 then shows the microphone
 * and posts a fresh 2 to messageHandler, 1 sets playState to END_AUDIO and plays the end audio,
 * and 5 opens the retry dialog. Case 9 passes the volume level in the message bundle to the
 * microphone.
 */
package com.caldario.epaper.modules.epaper.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.caldario.epaper.modules.epaper.util.ExamStages;
import com.caldario.epaper.modules.epaper.util.ReadingStage;
import com.caldario.libs.audio.play.AudioPlayer;

/**
 * Handler for main engine messages.
 * Handles recording start, end audio, recording error, and volume updates.
 */
class ListenSpeakVideoHandler extends Handler {
    final ListenSpeakVideoActivity activity;

    ListenSpeakVideoHandler(ListenSpeakVideoActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        // Messages that arrive after finish() are ignored, so no view is touched on a closing
        // screen.
        if (!activity.isFinishing()) {
            switch (message.what) {
                case 0:
                    if (activity.microphone != null) {
                        activity.microphone.setVisibility(View.VISIBLE);
                    }
                    activity.cancelMessages(2);
                    activity.messageHandler.sendEmptyMessage(2);
                    break;
                case 1:
                    // playState is set before playback starts, so code that reads it during the
                    // end audio sees END_AUDIO.
                    activity.playState = ReadingStage.END_AUDIO;
                    activity.cancelMessages(2);
                    AudioPlayer.getInstance().play(ExamStages.endAudio, activity, null);
                    break;
                case 5:
                    activity.cancelMessages(2);
                    activity.showRetryDialog();
                    break;
                case 9:
                    Bundle bundle = message.getData();
                    if (bundle != null) {
                        // getDouble gives 0.0 when "db" is absent; NaN is filtered out, so setRms
                        // never receives it.
                        double db = bundle.getDouble("db");
                        if (activity.microphone != null && !Double.isNaN(db)) {
                            activity.microphone.setRms(db);
                        }
                    }
                    break;
            }
        }
    }
}
