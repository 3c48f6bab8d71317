/*
 * Task posted by EngineImpl so that the Arbitrator is constructed on the engine's background
 * thread.
 */
package com.lorsano.engine;

import com.f.a.a.a.a.arbitrator.Arbitrator;

class EngineStarter implements Runnable {

	final EngineImpl engine;
	EngineStarter(EngineImpl engine) {
		this.engine = engine;
	}

	@Override
	public void run() {
		new Arbitrator(engine);
	}
}
