/*
 * Final action of the HTTP machine: it marks the owner stopped and reports one outcome to
 * Arbitrator. A stored error goes out as exOnlineHttpError. When there is neither an error nor a
 * result, a Network error with code -8 goes out instead. Otherwise the result goes out with its
 * audio url as exOnlineHttpResult.
 */
package com.f.a.a.a.a.arbitrator;

import com.lorsano.engine.ErrorInfo;
import com.lorsano.engine.ErrorKind;
import com.lorsano.engine.util.ByteIo;
import com.voice.recognizer.engine.sdk.core.util.Logger;

import java.util.HashMap;

import lib.fsm.core.base.action.Action;

class HttpStoppedAction implements Action<HttpSession> {
    final com.f.a.a.a.a.arbitrator.OnlineHttpEngine owner;

    HttpStoppedAction(com.f.a.a.a.a.arbitrator.OnlineHttpEngine owner) {
        this.owner = owner;
    }

    @Override
    public void execute(HttpSession state) {
        Logger.log.info("OnlineHttp", "SM>>" + HttpState.stopped.toString());
        this.owner.stopped = true;
        // An error wins even if a result was also stored, and each branch reports once and
        // returns.
        if (state.getError() != null) {
            Logger.log.info("OnlineHttp", "error:" + state.getError(), state.getError().cause);
            Arbitrator.instance.handleExternalEvent(ArbitratorExternalEvent.exOnlineHttpError, ByteIo.toMap(state.getError(), "error"));
            return;
        }
        if (state.getResult() == null) {
            Logger.log.warn("OnlineHttp", "nor error neither result");
            Arbitrator.instance.handleExternalEvent(ArbitratorExternalEvent.exOnlineHttpError, ByteIo.toMap(new ErrorInfo(ErrorKind.Network, -8, new RuntimeException("nor error neither result")), "error"));
            return;
        }
        Logger.log.debug("OnlineHttp", "result:" + state.getResult());
        HashMap<String, Object> results = ByteIo.toMap(state.getResult(), "result");
        // The url is added under its own key to the same map that holds the result.
        results.put("url", state.getUrl());
        Arbitrator.instance.handleExternalEvent(ArbitratorExternalEvent.exOnlineHttpResult, results);
    }
}
