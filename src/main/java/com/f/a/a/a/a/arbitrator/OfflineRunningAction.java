/*
 * Entry action for running: creates and starts the offline client with the host config's service
 * type and reference text, then starts the 200 ms chunk-sending loop by posting message 6.
 */
package com.f.a.a.a.a.arbitrator;

import au.com.ds.ef.call.ContextHandler;

import com.f.a.a.a.a.listener.OnlineHttpHost;
import com.voice.recognizer.engine.sdk.core.util.Logger;

class OfflineRunningAction implements ContextHandler<OfflineContext> {
    OfflineRunningAction(OfflineEngine engine, OnlineHttpHost host) {
        this.engine = engine;
        this.host = host;
    }

    final OfflineEngine engine;
    final OnlineHttpHost host;

    @Override
    public void call(OfflineContext context) {
        Logger.instance.verbose("OfflineEngine", "SM>>" + OfflineState.running.toString());
        context.createClient(host);
        engine.handler.sendEmptyMessageDelayed(6, 200L);
    }
}
