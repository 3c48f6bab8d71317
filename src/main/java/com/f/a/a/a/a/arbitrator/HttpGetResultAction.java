package com.f.a.a.a.a.arbitrator;

import com.voice.recognizer.engine.sdk.core.util.Logger;

import lib.fsm.core.base.action.Action;

class HttpGetResultAction implements Action<HttpSession> {
    final com.f.a.a.a.a.arbitrator.OnlineHttpEngine owner;

    HttpGetResultAction(com.f.a.a.a.a.arbitrator.OnlineHttpEngine owner) {
        this.owner = owner;
    }

    @Override
    public void execute(HttpSession state) {
        Logger.log.info("OnlineHttp", "SM>>" + HttpState.gettingResult.toString());
        // Pending message 6 is cancelled first, so no send runs after the final chunks. Those are
        // sent and flushed here, and message 5 follows in 200 ms.
        this.owner.handler.removeMessages(6);
        state.collectResults();
        state.flushResults();
        this.owner.handler.sendEmptyMessageDelayed(5, 200L);
    }
}
