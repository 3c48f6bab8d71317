/*
 * Public handle for a running engine; stop() asks it to stop.
 */
package com.lorsano.engine;

public interface Engine {
	void stop();
}
