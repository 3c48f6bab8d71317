/*
 * Receives speech evaluation engine events for ListenSpeakVideoActivity and turns them into
 * handler messages or a finished activity. onVolume posts message 9 and onStop posts 1 to
 * retryHandler. Error code 7 cancels pending message 2 on messageHandler and posts 5. onStop also
 * ends the activity, handing back the score held in the activity's seekProgress field.
 */
package com.caldario.epaper.modules.epaper.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.caldario.libs.oralevaluate.OnEvaluateListener;
import com.caldario.libs.oralevaluate.bean.EvaluateResult;
import com.caldario.libs.utils.CWLog;

/**
 * Callback for the speech evaluation engine.
 */
class EvaluateCallback implements OnEvaluateListener {
    final ListenSpeakVideoActivity activity;

    EvaluateCallback(ListenSpeakVideoActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onError(int i) {
        CWLog.e("ListenVideo", "onError：" + i);
        // Only error code 7 is acted on; every other code is just logged.
        if (i == 7) {
            activity.messageHandler.removeMessages(2);
            activity.retryHandler.sendEmptyMessage(5);
        }
    }

    @Override
    public void onInit(int i) {
        CWLog.d("ListenVideo", "onInit：");
    }

    @Override
    public void onStart() {
        CWLog.d("ListenVideo", "YZSEngine onStart()");
    }

    @Override
    public void onStop(int i, EvaluateResult evaluateResult) {
        CWLog.d("ListenVideo", "YZSEngine onStop()   finish()");
        if (activity.evaluating) {
            // A null result counts as score 0. For example, an evaluation that ends without a
            // result sends result_score 0.0 back to the caller.
            activity.seekProgress = evaluateResult != null ? evaluateResult.getScore() : 0.0F;
            activity.retryHandler.sendEmptyMessage(1);
            CWLog.d("ListenVideo", "YZSEngine resultScore:" + activity.seekProgress);
            if (evaluateResult != null) {
                CWLog.d("ListenVideo", "YZSEngine evaluateResult.getUsertext():" + evaluateResult.getUsertext());
                CWLog.d("ListenVideo", "YZSEngine evaluateResult.getSample():" + evaluateResult.getSample());
            }
        } else {
            // When not evaluating, any earlier score is discarded, so the caller always receives 0
            // in this case.
            activity.seekProgress = 0.0F;
        }

        // Every stop finishes with RESULT_OK, carrying "result_score" as a float.
        Intent intent = new Intent();
        intent.putExtra("result_score", activity.seekProgress);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    @Override
    public void onVolume(int volume) {
        CWLog.d("ListenVideo", "YZSEngine onVolume db " + volume);
        // The volume is sent as a double under "db", the key ListenSpeakVideoHandler reads for
        // message 9.
        Message message = new Message();
        message.what = 9;
        Bundle bundle = new Bundle();
        bundle.putDouble("db", (double) volume);
        message.setData(bundle);
        activity.retryHandler.sendMessage(message);
    }
}
