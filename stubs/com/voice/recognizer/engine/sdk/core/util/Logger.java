// Stand-in for the speech SDK's logger (the SDK names it in several packages; callers point here).
package com.voice.recognizer.engine.sdk.core.util;

import android.util.Log;

public class Logger {
	public static final Logger instance = new Logger();
	/** The same logger under the other names the SDK files use. */
	public static final Logger LOGGER = instance, sink = instance, log = instance;

	private static volatile boolean enabled;

	public static void setEnabled(boolean on) {
		enabled = on;
	}

	public void verbose(String tag, String msg) {
		if (enabled)
			Log.v(tag, msg);
	}

	public void debug(String tag, String msg) {
		if (enabled)
			Log.d(tag, msg);
	}

	public void info(String tag, String msg) {
		if (enabled)
			Log.i(tag, msg);
	}

	public void info(String tag, String msg, Throwable t) {
		if (enabled)
			Log.i(tag, msg, t);
	}

	public void warn(String tag, String msg) {
		Log.w(tag, msg);
	}

	public void error(String tag, String msg) {
		Log.e(tag, msg);
	}

	public void error(String tag, String msg, Throwable t) {
		Log.e(tag, msg, t);
	}
}
