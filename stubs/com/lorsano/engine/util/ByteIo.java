// Stand-in for the speech SDK's byte helpers (ints of the private protocol, little-endian; event args).
package com.lorsano.engine.util;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.util.HashMap;

public class ByteIo {

	public static int readInt(byte[] src, int off) {
		return (src[off] & 0xff) | (src[off + 1] & 0xff) << 8 | (src[off + 2] & 0xff) << 16 | (src[off + 3] & 0xff) << 24;
	}

	public static int readInt(ByteBuffer src) {
		byte[] b = new byte[4];
		src.get(b);
		return readInt(b, 0);
	}

	public static void writeInt(int v, OutputStream out) throws IOException {
		out.write(v);
		out.write(v >>> 8);
		out.write(v >>> 16);
		out.write(v >>> 24);
	}

	public static void writeInt(int v, ByteBuffer out) {
		out.put((byte) v);
		out.put((byte) (v >>> 8));
		out.put((byte) (v >>> 16));
		out.put((byte) (v >>> 24));
	}

	/** A new argument map holding value under key (also named EventArgs.of in the SDK). */
	public static HashMap<String, Object> toMap(Object value, String key) {
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put(key, value);
		return map;
	}
}
