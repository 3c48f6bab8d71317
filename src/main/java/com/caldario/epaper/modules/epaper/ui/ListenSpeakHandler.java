/*
 * Handles the codes that EvaluateListener and FlowHandler send to recordHandler: volume updates,
 * restarting the countdown, the no-result fallback, the end of a question and the retry dialog.
 * isDestroyed and isStopped each drop one message and are then cleared.
 */
package com.caldario.epaper.modules.epaper.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.caldario.epaper.modules.epaper.util.ExamStages;
import com.caldario.epaper.modules.epaper.util.ReadingStage;
import com.caldario.libs.audio.play.AudioPlayer;

class ListenSpeakHandler extends Handler {
    private final ListenSpeakWorkActivity activity;

    ListenSpeakHandler(ListenSpeakWorkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (!activity.isFinishing()) {
            if (activity.isDestroyed) {
                activity.isDestroyed = false;
            } else if (activity.isStopped) {
                activity.isStopped = false;
            } else {
                switch (msg.what) {
                    // Code 9 carries the volume from EvaluateListener.onVolume under the key "db".
                    // A NaN reading is ignored.
                    case 9:
                        Bundle data = msg.getData();
                        if (data != null) {
                            double db = data.getDouble("db");
                            if (activity.microphoneView != null && !Double.isNaN(db)) {
                                activity.microphoneView.setRms(db);
                            }
                        }
                        break;
                    // Queued ticks are cancelled before one new tick is sent, so only one
                    // countdown chain runs on timerHandler.
                    case 0:
                        if (activity.microphoneView != null) {
                            activity.microphoneView.setVisibility(View.VISIBLE);
                        }
                        activity.cancelMessage(2);
                        activity.timerHandler.sendEmptyMessage(2);
                        break;
                    // 录音结束时打分引擎没有返回数据情况
                    case 101:
                        // This acts only while autoPlay is still false, meaning onStop has not
                        // arrived. Setting autoPlay to true makes the fallback run at most once.
                        if (!activity.autoPlay) {
                            activity.autoPlay = true;
                            if (activity.isStopped) {
                                activity.isStopped = false;
                            } else {
                                if (activity.isEvaluating) {
                                    activity.resultScore = 0;
                                    activity.recordHandler.sendEmptyMessage(1);
                                }
                            }
                        }
                        break;
                    // Ends the question: readingStage becomes END_AUDIO, the countdown is
                    // cancelled and the end audio plays.
                    case 1:
                        activity.readingStage = ReadingStage.END_AUDIO;
                        activity.cancelMessage(2);
                        AudioPlayer.getInstance().play(ExamStages.endAudio, activity, null);
                        break;
                    // Sent by EvaluateListener.onError for code 7.
                    case 5:
                        activity.cancelMessage(2);
                        activity.showRetryDialog();
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
