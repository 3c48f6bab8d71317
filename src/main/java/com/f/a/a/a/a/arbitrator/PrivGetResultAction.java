package com.f.a.a.a.a.arbitrator;

import com.lorsano.engine.ErrorInfo;
import com.voice.recognizer.engine.sdk.core.util.Logger;

import lib.fsm.core.base.action.Action;
import lib.fsm.core.base.error.StateMachineException;

class PrivGetResultAction implements Action<PrivSocketSession> {
    final PrivSession session;

    PrivGetResultAction(PrivSession session) {
        this.session = session;
    }

    @Override
    public void execute(PrivSocketSession connection) throws StateMachineException {
        Logger.log.info("OnlinePriv", "SM>>" + PrivState.gettingResult.toString());
        // The send loop is cancelled before the last chunks are sent and flushed, so nothing is
        // sent after the flush. A failed send ends the session with its error.
        this.session.handler.removeMessages(6);
        ErrorInfo sendError = connection.collectResults();
        if (sendError != null) {
            connection.setError(sendError);
            connection.fireEvent(PrivEvent.getResultFailed);
            return;
        }
        connection.flushResults();
        try {
            // Message 7 runs only while the session is not yet finished. Message 5 always follows
            // to fetch the result, and a scheduling failure fires getResultFailed.
            if (!connection.isFinished()) {
                this.session.handler.sendEmptyMessageDelayed(7, 200L);
            }
            this.session.handler.sendEmptyMessageDelayed(5, 200L);
        } catch (Exception e) {
            connection.fireEvent(PrivEvent.getResultFailed);
        }
    }
}
