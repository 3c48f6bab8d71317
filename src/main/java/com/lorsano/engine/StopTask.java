/*
 * Runnable posted by EngineImpl.stop that, on the engine thread, sends the exStop event to the
 * current Arbitrator if one exists, logging any exception instead of letting it escape.
 */
package com.lorsano.engine;

import com.f.a.a.a.a.arbitrator.Arbitrator;
import com.f.a.a.a.a.arbitrator.ArbitratorExternalEvent;
import com.voice.recognizer.engine.sdk.core.util.Logger;

class StopTask implements Runnable {

	final EngineImpl engine;

	StopTask(EngineImpl engine) {
		this.engine = engine;
	}

	@Override
	public void run() {
		try {
			if (Arbitrator.instance != null)
				Arbitrator.instance.handleExternalEvent(ArbitratorExternalEvent.exStop, null);
		} catch (Exception ex) {
			Logger.instance.error("LorsaNoSDK", "ERROR-----ERROR---------------", ex);
		}
	}

}
