/*
 * Entry action for httpRunning, reached when the private protocol fails: it stops the private
 * session and starts an HTTP engine on the configured HTTP host. The private session's static
 * instance is left set. Any pending message 1 on the arbitrator handler is removed, and if voice
 * input already finished, a new one is scheduled after a sixth of the buffered voice duration.
 */
package com.f.a.a.a.a.arbitrator;

import au.com.ds.ef.call.ContextHandler;

import com.f.a.a.a.a.listener.OnlineHttpHost;
import com.voice.recognizer.engine.sdk.core.util.Logger;
import com.voice.recognizer.engine.sdk.core.util.ServerAddresses;
import com.voice.recognizer.engine.sdk.core.util.VoiceBuffer;

class ArbitratorSwitchHttp implements ContextHandler<ArbitratorContext> {
    ArbitratorSwitchHttp(Arbitrator arbitrator, OnlineHttpHost host) {
        this.arbitrator = arbitrator;
        this.host = host;
    }

    final Arbitrator arbitrator;
    final OnlineHttpHost host;

    @Override
    public void call(ArbitratorContext c) {
        Logger.instance.verbose("Arbitrator", "SM>>" + ArbitratorState.httpRunning.toString());
        Logger.instance.warn("Arbitrator", "switch to http from private protocol, caused by:" + arbitrator.state.getError());
        if (PrivSession.instance != null) {
            PrivSession.instance.stop();
        }
        new OnlineHttpEngine(host, ServerAddresses.getHttpHost());
        // Removed before the possible repost, so at most one delayed message 1 from this path is
        // pending.
        arbitrator.handler.removeMessages(1);

        if (c.isFinished()) {
            // For example, 6000 ms of buffered voice gives a 1000 ms delay before message 1.
            int timeout = VoiceBuffer.instance.duration.getMillis() / 6;
            Logger.instance.error("Arbitrator", "delay checking result " + timeout);
            arbitrator.handler.sendEmptyMessageDelayed(1, timeout);
        }
    }
}
