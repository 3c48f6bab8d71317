/*
 * Entry action for privRunning_ip_port2: replaces the failed private session with a new one on
 * port 80. It uses Arbitrator.backupHost when set, otherwise the host parsed from the context's
 * HTTP host. When voice input has already finished, it schedules arbitrator message 1 after a
 * sixth of the buffered voice duration.
 */
package com.f.a.a.a.a.arbitrator;

import au.com.ds.ef.call.ContextHandler;

import com.f.a.a.a.a.listener.OnlineHttpHost;
import com.voice.recognizer.engine.sdk.core.util.Logger;
import com.voice.recognizer.engine.sdk.core.util.ServerAddresses;
import com.voice.recognizer.engine.sdk.core.util.VoiceBuffer;

class ArbitratorSwitchIpPort2 implements ContextHandler<ArbitratorContext> {
    ArbitratorSwitchIpPort2(Arbitrator arbitrator, OnlineHttpHost host) {
        this.arbitrator = arbitrator;
        this.host = host;
    }

    final Arbitrator arbitrator;
    final OnlineHttpHost host;

    @Override
    public void call(ArbitratorContext context) {
        Logger.instance.verbose("Arbitrator", "SM>>" + ArbitratorState.privRunning_ip_port2.toString());
        Logger.instance.warn("Arbitrator", "switch to ip_port2 from private protocol, caused by:" + arbitrator.state.getError());

        if (PrivSession.instance != null) {
            PrivSession.instance.stop();
            PrivSession.instance = null;
        }
        // With backupHost null, the address comes from parsing getHttpHost, so that value must be
        // set on the context before this state is entered.
        if (Arbitrator.backupHost == null) {
            new PrivSession(host, ServerAddresses.parse(context.getHttpHost()).host, 80);
        } else {
            new PrivSession(host, Arbitrator.backupHost, 80);
        }

        if (context.isFinished()) {
            // For example, 3000 ms of voice gives a 500 ms delay. Unlike the HTTP switch, this
            // does not remove an already pending message 1 first.
            int timeout = VoiceBuffer.instance.duration.getMillis() / 6;
            Logger.instance.error("Arbitrator", "delay checking result " + timeout);
            arbitrator.handler.sendEmptyMessageDelayed(1, timeout);
        }
    }
}
