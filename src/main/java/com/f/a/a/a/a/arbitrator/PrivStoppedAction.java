/*
 * Final action of the private-socket machine. It marks the PrivSession stopped, so later handler
 * messages and external events are ignored, then makes one report to Arbitrator. Errors are routed
 * by the last event: dnsFailed and connectFailed have their own event kinds, and every other
 * failure uses exOnlinePrivError_other. A run with neither an error nor a result is reported as a
 * Network error with code -1, and a result is sent as exOnlinePrivResult.
 */
package com.f.a.a.a.a.arbitrator;

import com.lorsano.engine.ErrorInfo;
import com.lorsano.engine.ErrorKind;
import com.lorsano.engine.util.ByteIo;
import com.voice.recognizer.engine.sdk.core.util.Logger;

import java.util.HashMap;

import lib.fsm.core.base.action.Action;

class PrivStoppedAction implements Action<PrivSocketSession> {
    final PrivSession session;

    PrivStoppedAction(PrivSession session) {
        this.session = session;
    }

    @Override
    public void execute(PrivSocketSession connection) {
        Logger.log.info("OnlinePriv", "SM>>" + PrivState.stopped.toString());
        this.session.stopped = true;
        if (connection.getError() != null) {
            Logger.log.info("OnlinePriv", "error:" + connection.getError(), connection.getError().cause);
            HashMap<String, Object> results = ByteIo.toMap(connection.getError(), "error");
            // Error reports also carry the resolved dns value, so a failure can be tied to the
            // address that was tried.
            results.put("dns", connection.getDns());
            // The port entry is a flag, not the number: 80 gives false and any other port, such as
            // 8080, gives true.
            boolean nonDefaultPort = this.session.port != 80;
            results.put("port", Boolean.valueOf(nonDefaultPort));
            // Only dnsFailed and connectFailed get specific kinds; startFailed, sendVoiceFailed
            // and getResultFailed all fall through to exOnlinePrivError_other.
            if (connection.getLastEvent().equals(PrivEvent.dnsFailed)) {
                Arbitrator.instance.handleExternalEvent(ArbitratorExternalEvent.exOnlinePrivError_dns, results);
                return;
            } else if (connection.getLastEvent().equals(PrivEvent.connectFailed)) {
                Arbitrator.instance.handleExternalEvent(ArbitratorExternalEvent.exOnlinePrivError_conn, results);
                return;
            } else {
                Arbitrator.instance.handleExternalEvent(ArbitratorExternalEvent.exOnlinePrivError_other, results);
                return;
            }
        }
        // Reaching stopped with no error and no result is still reported as an error, so
        // Arbitrator always receives an outcome.
        if (connection.getResult() == null) {
            Logger.log.warn("OnlinePriv", "nor error neither result");
            Arbitrator.instance.handleExternalEvent(ArbitratorExternalEvent.exOnlinePrivError_other, ByteIo.toMap(new ErrorInfo(ErrorKind.Network, -1, new RuntimeException("unknown")), "error"));
            return;
        }
        Logger.log.debug("OnlinePriv", "result:" + connection.getResult());
        // A success report carries the same dns and port keys as an error report, plus the audio
        // url set by the start response.
        HashMap<String, Object> results = ByteIo.toMap(connection.getResult(), "result");
        results.put("url", connection.getUrl());
        results.put("dns", connection.getDns());
        boolean nonDefaultPort = this.session.port != 80;
        results.put("port", Boolean.valueOf(nonDefaultPort));
        Arbitrator.instance.handleExternalEvent(ArbitratorExternalEvent.exOnlinePrivResult, results);
    }
}
