/*
 * Turns callbacks from the oral evaluation engine into changes on the activity and messages to its
 * recordHandler, so engine events are handled on that handler's thread. Volume readings become
 * what 9 messages, a finished evaluation stores resultScore and sends what 1, and error code 7
 * stops the countdown tick and sends what 5. isStopped works as a one-shot skip flag: while it is
 * set, the next onVolume or onStop only clears it.
 */
package com.caldario.epaper.modules.epaper.ui;

import android.os.Bundle;
import android.os.Message;

import com.caldario.libs.oralevaluate.OnEvaluateListener;
import com.caldario.libs.oralevaluate.bean.EvaluateResult;
import com.caldario.libs.utils.CWLog;

class EvaluateListener implements OnEvaluateListener {
    private final ListenSpeakWorkActivity activity;
    EvaluateListener(ListenSpeakWorkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInit(int backcode) {
        CWLog.d("ListenSpeakWorkActivity", "eEngine onInit：");
    }

    @Override
    public void onError(int backCode) {
        CWLog.e("ListenSpeakWorkActivity", "onError：" + backCode);
        // Only code 7 changes the flow; any other code is just logged. Removing the pending what 2
        // stops the countdown, and what 5 makes ListenSpeakHandler show the retry dialog.
        if (backCode == 7) {
            activity.timerHandler.removeMessages(2);
            activity.recordHandler.sendEmptyMessage(5);
        }
    }

    @Override
    public void onStart() {
        CWLog.d("ListenSpeakWorkActivity", "onStart：");
    }

    @Override
    public void onVolume(int volumeDb) {
        CWLog.d("ListenSpeakWorkActivity", "eEngine  onVolume：" + volumeDb);
        if (activity.isStopped) {
            activity.isStopped = false;
        } else {
            Message msg = new Message();
            msg.what = 9;
            Bundle bundle = new Bundle();
            bundle.putDouble("db", volumeDb);
            msg.setData(bundle);
            activity.recordHandler.sendMessage(msg);
        }
    }

    @Override
    public void onStop(int errorCode, EvaluateResult result) {
        CWLog.d("ListenSpeakWorkActivity", "eEngine  onStop：");
        // Setting autoPlay to true here makes a pending what 101 fallback in ListenSpeakHandler do
        // nothing, because a real result has now arrived.
        activity.autoPlay = true;
        if (activity.isStopped) {
            activity.isStopped = false;
        } else {
            if (activity.isEvaluating) {
                // A null result counts as score 0. Either way, what 1 then moves the flow to the
                // end audio.
                activity.resultScore = result != null ? result.getScore() : 0;
                activity.recordHandler.sendEmptyMessage(1);
            } else {
                activity.resultScore = 0;
            }
        }
    }
}
