/*
 * Entry action for stopped: tears down every running component and passes the outcome to the
 * listener on a new thread. It first copies result, error info and code, session id, trigger and
 * host name from the arbitrator state. It then stops and clears the audio session, the HTTP,
 * private and offline engines, and the voice buffer. Finally it reconnects the host and starts a
 * StopTask with the copied values.
 */
package com.f.a.a.a.a.arbitrator;

import au.com.ds.ef.call.ContextHandler;

import com.lorsano.engine.ErrorCode;
import com.lorsano.engine.ErrorInfo;
import com.lorsano.engine.Listener;
import com.lorsano.engine.StopReason;
import com.f.a.a.a.a.listener.OnlineHttpHost;
import com.voice.recognizer.engine.sdk.core.util.Logger;
import com.voice.recognizer.engine.sdk.core.util.VoiceBuffer;

class ArbitratorStop implements ContextHandler<ArbitratorContext> {
    ArbitratorStop(Arbitrator arbitrator, OnlineHttpHost host) {
        this.arbitrator = arbitrator;
        this.host = host;
    }

    final Arbitrator arbitrator;
    final OnlineHttpHost host;

    @Override
    public void call(ArbitratorContext c) {
        Logger.instance.verbose("Arbitrator", "SM>>" + ArbitratorState.stopped.toString());
        // Set before any component is stopped.
        arbitrator.ignoreExternal = true;

        AudioSession.instance.stop();
        AudioSession.instance = null;

        // The values are read into locals and handed to StopTask, so the other thread gets plain
        // values instead of reading the shared context.
        ErrorInfo error = arbitrator.state.getError();
        ErrorCode errorCode = arbitrator.state.getErrorCode();
        String result = arbitrator.state.getResult();
        String sessionId = arbitrator.state.getSessionId();
        StopReason trigger = arbitrator.state.getTrigger();
        Listener resp = host.getResponse();
        // This local holds the host name string and shadows the OnlineHttpHost field, which is why
        // the field is reached as this.host below.
        String host = arbitrator.state.getHost();

        // Each engine is stopped and its static instance is set to null, so later null checks such
        // as those in stopAll skip it.
        if (OnlineHttpEngine.instance != null) {
            OnlineHttpEngine.instance.stop();
            OnlineHttpEngine.instance = null;
        }

        if (PrivSession.instance != null) {
            PrivSession.instance.stop();
            PrivSession.instance = null;
        }

        if (OfflineEngine.instance != null) {
            OfflineEngine.instance.stop();
            OfflineEngine.instance = null;
        }

        VoiceBuffer.instance.release();
        VoiceBuffer.instance = null;

        this.host.connect();

        // Listener callbacks run on this new thread after host.connect; StopTask starts by closing
        // the host.
        new Thread(new StopTask(this, result, resp, host, trigger, sessionId, error, errorCode)).start();
    }
}
