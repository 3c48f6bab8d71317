/*
 * Entry action for waittingResult: cancels the chunk loop, sends the remaining chunks, ends speech
 * input, then starts the 50 ms result poll with message 5.
 */
package com.f.a.a.a.a.arbitrator;

import au.com.ds.ef.call.ContextHandler;

import com.voice.recognizer.engine.sdk.core.util.Logger;

class OfflineWaitingAction implements ContextHandler<OfflineContext> {
    OfflineWaitingAction(OfflineEngine engine) {
        this.engine = engine;
    }

    final OfflineEngine engine;

    @Override
    public void call(OfflineContext context) {
        Logger.instance.verbose("OfflineEngine", "SM>>" + OfflineState.waittingResult.toString());

        engine.handler.removeMessages(6);
        // Runs before startRecognition so the last chunks reach the client before its speech input
        // ends.
        context.collectResults();
        context.startRecognition();
        engine.handler.sendEmptyMessageDelayed(5, 50L);
    }
}
