// Stand-in for the speech SDK's entry action of the private-protocol state.
package com.f.a.a.a.a.arbitrator;

import android.text.TextUtils;

import au.com.ds.ef.call.ContextHandler;

import com.f.a.a.a.a.listener.OnlineHttpHost;
import com.voice.recognizer.engine.sdk.core.util.Logger;
import com.voice.recognizer.engine.sdk.core.util.ServerAddresses;

/**
 * Starts the private protocol on the caller's server (host url and port) when given, otherwise on
 * the configured server.
 */
class PrivRunningState implements ContextHandler<ArbitratorContext> {
	final Arbitrator arbitrator;
	final OnlineHttpHost host;

	PrivRunningState(Arbitrator arbitrator, OnlineHttpHost host) {
		this.arbitrator = arbitrator;
		this.host = host;
	}

	@Override
	public void call(ArbitratorContext context) {
		Logger.instance.verbose("Arbitrator", "SM>>" + ArbitratorState.privRunning.toString());
		if (!TextUtils.isEmpty(host.getUrl()) && host.getRetryCount() > 0) {
			new PrivSession(host, host.getUrl(), host.getRetryCount());
		} else {
			ServerAddresses.Addr addr = ServerAddresses.getPrivAddress();
			new PrivSession(host, addr.host, addr.port);
		}
	}
}
