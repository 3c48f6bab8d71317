// Stand-in for the JNI LAME MP3 encoder: no encoder here, so initializeEncoder reports failure
// (the SDK then keeps PCM) and encode/flush hand the PCM through unchanged.
package net.sourceforge.lame;

public class Lame {

	public static int initializeEncoder(int sampleRate, int channels) {
		return -1;
	}

	/** Copies the 16-bit PCM of the left channel (samples * 2 bytes) into out; returns the byte count. */
	public static int encode(byte[] left, byte[] right, int samples, byte[] out, int outSize) {
		int n = Math.min(samples * 2, outSize);
		System.arraycopy(left, 0, out, 0, n);
		return n;
	}

	public static int flushEncoder(byte[] out, int outSize) {
		return 0;
	}

	public static void closeEncoder() {
	}
}
