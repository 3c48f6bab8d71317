/*
 * Entry action for the private-socket connecting state: it calls connect, and on error stores it
 * and fires connectFailed. Otherwise it posts message 3 after 100 ms. PrivMessageHandler then
 * polls checkConnected until the socket connects or connectPolls runs past the configured connect
 * timeout.
 */
package com.f.a.a.a.a.arbitrator;

import com.lorsano.engine.ErrorInfo;
import com.voice.recognizer.engine.sdk.core.util.Logger;

import lib.fsm.core.base.action.Action;
import lib.fsm.core.base.error.StateMachineException;

class PrivConnectAction implements Action<PrivSocketSession> {
    final PrivSession session;

    PrivConnectAction(PrivSession session) {
        this.session = session;
    }

    @Override
    public void execute(PrivSocketSession connection) throws StateMachineException {
        Logger.log.info("OnlinePriv", "SM>>" + PrivState.connecting.toString());
        ErrorInfo eInfo = connection.connect();
        if (eInfo != null) {
            connection.setError(eInfo);
            connection.fireEvent(PrivEvent.connectFailed);
        } else {
            this.session.handler.sendEmptyMessageDelayed(3, 100L);
        }
    }
}
