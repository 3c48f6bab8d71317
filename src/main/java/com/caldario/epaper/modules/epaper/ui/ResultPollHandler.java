/*
 * Only code 5 does anything. It requests the evaluation result with pendingLs's cookie and session
 * id, and ResultFetchCallback may queue code 5 again to retry. StopSessionCallback queues the same
 * code on stateHandler.
 */
package com.caldario.epaper.modules.epaper.ui;

import android.os.Handler;
import android.os.Message;

import com.caldario.epaper.modules.epaper.session.EvaluateApi;

class ResultPollHandler extends Handler {
    final ListenSpeakWorkActivity activity;
    ResultPollHandler(ListenSpeakWorkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 5) {
            // pendingLs must be set before code 5 arrives, or this throws.
            EvaluateApi.getInstance().getEvaluateResult(activity.pendingLs.getCookie(),
                    activity.pendingLs.getSessionId(), new ResultFetchCallback(this, msg));
        }
    }
}
