/*
 * Entry action for the starting state: it sends the start request with the session id, token, user
 * id, a fresh random request id, host, reference text and service type from the config. A returned
 * error is stored and fires startFailed. Otherwise message 4 is posted after 200 ms, so
 * PrivMessageHandler polls for the start response.
 */
package com.f.a.a.a.a.arbitrator;

import com.lorsano.engine.ErrorInfo;
import com.f.a.a.a.a.listener.OnlineHttpHost;
import com.voice.recognizer.engine.sdk.core.util.Logger;

import java.util.UUID;

import lib.fsm.core.base.action.Action;
import lib.fsm.core.base.error.StateMachineException;

class PrivStartAction implements Action<PrivSocketSession> {
    final OnlineHttpHost config;
    final PrivSession session;

    PrivStartAction(PrivSession session, OnlineHttpHost config) {
        this.session = session;
        this.config = config;
    }

    @Override
    public void execute(PrivSocketSession connection) throws StateMachineException {
        Logger.log.info("OnlinePriv", "SM>>" + PrivState.starting.toString());
        ErrorInfo eInfo = connection.start(this.config.getSessionId(), this.config.getToken(), this.config.getConfig().getUserId(), UUID.randomUUID().toString(), this.config.getHost(), this.config.getConfig().getReferenceText(), this.config.getConfig().buildServiceType());
        if (eInfo != null) {
            connection.setError(eInfo);
            connection.fireEvent(PrivEvent.startFailed);
        } else {
            this.session.handler.sendEmptyMessageDelayed(4, 200L);
        }
    }
}
