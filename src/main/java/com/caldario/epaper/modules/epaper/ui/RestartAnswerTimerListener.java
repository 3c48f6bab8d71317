/*
 * A dialog button that restarts answering the current big question. It resets countdownProgress,
 * reloads countdownTotal with the listening rule's answer time, then calls startRecording.
 */
package com.caldario.epaper.modules.epaper.ui;

import android.content.DialogInterface;

class RestartAnswerTimerListener implements DialogInterface.OnClickListener {
    private final ListenSpeakWorkActivity activity;
    RestartAnswerTimerListener(ListenSpeakWorkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.countdownProgress = 0;
        activity.countdownTotal = activity.resourceDetails.get(activity.bigQuestionIndex)
                .getTemplateSettings().getListeningAndSpeakingRule().getAnswerTime();
        activity.startRecording();
    }
}
