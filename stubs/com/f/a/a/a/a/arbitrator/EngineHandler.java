// Stand-in for the speech SDK's arbitrator message handler (runs on the engine thread).
package com.f.a.a.a.a.arbitrator;

import android.os.Message;

import com.f.a.a.a.a.listener.MessageCallback;

/**
 * what=1: the user already stopped before a transport switch, so stop again on the new one;
 * what=2: the wait after stop is over, ask every live part for its result.
 */
class EngineHandler implements MessageCallback {
	final Arbitrator arbitrator;

	EngineHandler(Arbitrator arbitrator) {
		this.arbitrator = arbitrator;
	}

	@Override
	public void onMessage(Message msg) {
		if (msg.what == 1) {
			arbitrator.state.safeTrigger(ArbitratorEvent.stop);
		} else if (msg.what == 2) {
			arbitrator.state.stopAll();
		}
	}
}
