/*
 * Entry action for the connecting state of the HTTP session machine. It opens the transport with
 * values from the host config and a fresh random request id. On failure it stores the error and
 * fires connectFailed. On success it posts message 3 to the owner's handler 100 ms later.
 */
package com.f.a.a.a.a.arbitrator;

import com.lorsano.engine.ErrorInfo;
import com.f.a.a.a.a.listener.OnlineHttpHost;
import com.voice.recognizer.engine.sdk.core.util.Logger;

import java.util.UUID;

import lib.fsm.core.base.action.Action;
import lib.fsm.core.base.error.StateMachineException;

class HttpConnectAction implements Action<HttpSession> {
    final String host;
    final OnlineHttpHost config;
    final com.f.a.a.a.a.arbitrator.OnlineHttpEngine owner;

    HttpConnectAction(com.f.a.a.a.a.arbitrator.OnlineHttpEngine owner, String host, OnlineHttpHost config) {
        this.owner = owner;
        this.host = host;
        this.config = config;
    }

    @Override
    public void execute(HttpSession state) throws StateMachineException {
        Logger.log.info("OnlineHttp", "SM>>" + HttpState.connecting.toString());
        // The argument order follows connect's parameters, so the user id lands in model and the
        // reference text in precision, which sets the session timeout.
        ErrorInfo eInfo = state.connect(this.host, this.config.getSessionId(), this.config.getToken(), this.config.getConfig().getUserId(), UUID.randomUUID().toString(), this.config.getHost(), this.config.getConfig().getReferenceText(), this.config.getConfig().buildServiceType());
        if (eInfo != null) {
            state.setError(eInfo);
            state.fireEvent(HttpEvent.connectFailed);
        } else {
            this.owner.handler.sendEmptyMessageDelayed(3, 100L);
        }
    }
}
