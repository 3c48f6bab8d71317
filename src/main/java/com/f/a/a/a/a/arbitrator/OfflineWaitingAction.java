package com.f.a.a.a.a.arbitrator;

import a.a.a.a.a.a_2;

import com.voice.recognizer.engine.sdk.core.util.Logger;

class OfflineWaitingAction implements a_2<OfflineContext> {
    OfflineWaitingAction(OfflineEngine engine) {
        this.engine = engine;
    }

    final OfflineEngine engine;

    @Override
    public void a(OfflineContext context) {
        Logger.instance.verbose("OfflineEngine", "SM>>" + OfflineState.waittingResult.toString());

        // Periodic feeding stops and the last chunks are sent. Only then is speech ended and
        // polling begun.
        engine.handler.removeMessages(6);
        context.collectResults();
        context.startRecognition();
        engine.handler.sendEmptyMessageDelayed(5, 50L);
    }
}
