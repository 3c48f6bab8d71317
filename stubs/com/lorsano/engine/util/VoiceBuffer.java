// Stand-in for the speech SDK's byte pipe between the audio store and the HTTP upload.
package com.lorsano.engine.util;

import java.io.ByteArrayOutputStream;

/**
 * Bytes written by the producer wait here until the HTTP client reads them; end() marks that no
 * more will come.
 */
public class VoiceBuffer {
	private final ByteArrayOutputStream pending = new ByteArrayOutputStream();
	private int readPos;
	private boolean ended;

	public synchronized void write(byte[] data, int off, int len) {
		pending.write(data, off, len);
	}

	public synchronized void end() {
		ended = true;
	}

	/** True once end() was called: the pipe takes no more input. */
	public synchronized boolean isEmpty() {
		return ended;
	}

	public synchronized boolean hasRemaining() {
		return readPos < pending.size();
	}

	/** Copies up to buf.length unread bytes into buf; returns the count, -1 once ended and drained. */
	public synchronized int read(byte[] buf) {
		int left = pending.size() - readPos;
		if (left <= 0)
			return ended ? -1 : 0;
		int n = Math.min(left, buf.length);
		System.arraycopy(pending.toByteArray(), readPos, buf, 0, n);
		readPos += n;
		return n;
	}
}
