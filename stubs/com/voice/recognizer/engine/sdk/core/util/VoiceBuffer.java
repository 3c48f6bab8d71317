// Stand-in for the speech SDK's shared audio store of one session (also named AudioCache/AudioStore).
package com.voice.recognizer.engine.sdk.core.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Keeps every PCM chunk (16 kHz, mono, 16-bit) recorded in the session. recordWriter feeds the
 * online transports, offlineWriter the offline engine; the transports read chunk i by index.
 */
public class VoiceBuffer {
	public static VoiceBuffer instance;

	final List<byte[]> recorded = Collections.synchronizedList(new ArrayList<byte[]>());
	final List<byte[]> offline = Collections.synchronizedList(new ArrayList<byte[]>());

	public final Writer recordWriter = new Writer(recorded);
	public final Writer offlineWriter = new Writer(offline);
	public final VoiceBuffer chunks = this;
	public final Duration duration = new Duration();

	public VoiceBuffer() {
		instance = this;
	}

	public int size() {
		return recorded.size();
	}

	public byte[] get(int index, VoiceSource source) {
		return source == VoiceSource.offline ? offline.get(index) : recorded.get(index);
	}

	public void release() {
		recorded.clear();
		offline.clear();
	}

	public class Writer {
		private final List<byte[]> target;

		Writer(List<byte[]> target) {
			this.target = target;
		}

		public void write(byte[] data) {
			target.add(data);
			if (target == recorded)
				duration.bytes += data.length;
		}
	}

	public static class Duration {
		long bytes;

		/** 16 kHz 16-bit mono: 32 bytes a millisecond. */
		public int getMillis() {
			return (int) (bytes / 32);
		}
	}
}
