/*
 * Entry action for privRunning: logs the state, then starts a private-protocol session on the
 * configured private address and an offline engine, so both run side by side. The OfflineEngine
 * constructor stores itself in OfflineEngine.instance, which is how stopAll and ArbitratorStop
 * reach it later.
 */
package com.f.a.a.a.a.arbitrator;

import au.com.ds.ef.call.ContextHandler;

import com.f.a.a.a.a.listener.OnlineHttpHost;
import com.voice.recognizer.engine.sdk.core.util.Logger;
import com.voice.recognizer.engine.sdk.core.util.ServerAddresses;

class ArbitratorStartPriv implements ContextHandler<ArbitratorContext> {
    ArbitratorStartPriv(Arbitrator arbitrator, OnlineHttpHost host) {
        this.arbitrator = arbitrator;
        this.host = host;
    }

    final Arbitrator arbitrator;
    final OnlineHttpHost host;

    @Override
    public void call(ArbitratorContext context) {
        Logger.instance.verbose("Arbitrator", "SM>>" + ArbitratorState.privRunning.toString());
        new PrivSession(host, ServerAddresses.getPrivAddress().host, ServerAddresses.getPrivAddress().port);
        new OfflineEngine(host);
    }
}
