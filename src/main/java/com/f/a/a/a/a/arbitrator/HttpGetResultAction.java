package com.f.a.a.a.a.arbitrator;

import com.lorsano.engine.ErrorInfo;
import com.voice.recognizer.engine.sdk.core.util.Logger;

import lib.fsm.core.base.action.Action;
import lib.fsm.core.base.error.StateMachineException;

class HttpGetResultAction implements Action<HttpSession> {
    final com.f.a.a.a.a.arbitrator.OnlineHttpEngine owner;

    HttpGetResultAction(com.f.a.a.a.a.arbitrator.OnlineHttpEngine owner) {
        this.owner = owner;
    }

    @Override
    public void execute(HttpSession state) throws StateMachineException {
        Logger.log.info("OnlineHttp", "SM>>" + HttpState.gettingResult.toString());
        // Pending message 6 is cancelled first, so no send runs after the final chunks. Those are
        // sent and flushed here, and message 5 follows in 200 ms. A failed send ends the session
        // with its error.
        this.owner.handler.removeMessages(6);
        ErrorInfo error = state.collectResults();
        if (error != null) {
            state.setError(error);
            state.fireEvent(HttpEvent.getResultFailed);
            return;
        }
        state.flushResults();
        this.owner.handler.sendEmptyMessageDelayed(5, 200L);
    }
}
