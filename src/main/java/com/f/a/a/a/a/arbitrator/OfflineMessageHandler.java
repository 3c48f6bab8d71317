/*
 * Handles the offline engine's handler messages, which drive two polling loops. Message 6 runs
 * while voice is coming in: every 200 ms it checks for a client error and otherwise sends new
 * chunks. Message 5 runs after speech input ends: every 50 ms it checks for an error or a result,
 * taking 50 ms off timeoutMs each time until the budget runs out.
 */
package com.f.a.a.a.a.arbitrator;

import android.os.Message;
import android.text.TextUtils;

import com.lorsano.engine.ErrorCode;
import com.f.a.a.a.a.listener.MessageCallback;
import com.voice.recognizer.engine.sdk.core.util.Logger;

class OfflineMessageHandler implements MessageCallback {
    OfflineMessageHandler(OfflineEngine engine) {
        this.engine = engine;
    }

    final OfflineEngine engine;

    @Override
    public void onMessage(Message msg) {
        // Messages already queued when the engine stopped are dropped here.
        if (engine.stopped) {
            Logger.instance.warn("OfflineEngine", "received message " + msg.what + " after handler stopped");
            return;
        }
        switch (msg.what) {
            case 5: {
                //check result
                if (engine.context.pollResult()) {
                    engine.context.safeTrigger(OfflineEvent.error);
                } else if (!TextUtils.isEmpty(engine.context.getResult())) {
                    engine.context.safeTrigger(OfflineEvent.gotResult);
                } else if (engine.context.timeoutMs <= 0) {
                    engine.context.setError(ErrorCode.TIMEOUT);
                    engine.context.safeTrigger(OfflineEvent.error);
                } else {
                    engine.context.timeoutMs -= 50;
                    engine.handler.sendEmptyMessageDelayed(5, 50L);
                }
                break;
            }
            case 6: {
                if (engine.context.pollResult()) {
                    engine.context.safeTrigger(OfflineEvent.error);
                } else {
                    engine.context.collectResults();
                    engine.handler.sendEmptyMessageDelayed(6, 200L);
                }
                break;
            }
            default:
                Logger.instance.error("OfflineEngine", "unknown msg " + msg.what);
        }
    }
}
