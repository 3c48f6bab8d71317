// Stand-in for the native offline scoring engine (cn.yunzhisheng.oralEdu, JNI): the model loads,
// but offline scoring is not available, so start() fails and the online result is used.
package cn.yunzhisheng;

import com.lorsano.engine.ErrorCode;

import java.io.File;

public class oralEdu {
	private static boolean initialized;

	/** Succeeds when the model directory exists. */
	public static int init(String modelDir, short flag) {
		initialized = modelDir != null && new File(modelDir).isDirectory();
		return initialized ? 0 : 2;
	}

	/** Maps an engine return code to its ErrorCode. */
	public static ErrorCode getError(int code) {
		switch (code) {
		case 0:
			return ErrorCode.NOERROR;
		case 1:
			return ErrorCode.CANNT_WRITE_DIR;
		case 2:
			return ErrorCode.WRONG_MODEL;
		case -2:
			return ErrorCode.WRONG_STATE;
		case -3:
			return ErrorCode.WRONG_REFERENCE;
		case -4:
			return ErrorCode.WRONG_DATA;
		case -5:
			return ErrorCode.OUT_OF_MEMORY;
		case -6:
			return ErrorCode.OUT_OF_VOC;
		case -7:
			return ErrorCode.TEXT_TOO_LONG;
		case -8:
			return ErrorCode.TEXT_EMPTY;
		case -9:
			return ErrorCode.EXPIR;
		case -100:
			return ErrorCode.TIMEOUT;
		default:
			return ErrorCode.UNKNOWN;
		}
	}

	/** Offline scoring is not available: -1 (unknown error); -2 before init. */
	public static int start(String mode, String text, String modelPath) {
		return initialized ? -1 : -2;
	}

	public static int recognize(byte[] pcm, int len) {
		return -2;
	}

	public static int stop() {
		return -2;
	}

	public static String getResult() {
		return null;
	}

	public static void release() {
		initialized = false;
	}
}
