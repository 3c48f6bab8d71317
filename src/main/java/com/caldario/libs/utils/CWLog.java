/*
 * Wraps android.util.Log behind one static debug switch that starts true. When the switch is off,
 * every method here drops the message, including the file append in eOut.
 */
package com.caldario.libs.utils;

import android.util.Log;

/**
 * 日志工具：debug 关闭时不输出。
 */
public class CWLog {

	private static boolean debug = true;

	public static void setDebug(boolean isDebug) {
		debug = isDebug;
	}

	public static boolean isDebug() {
		return debug;
	}

	public static void d(String tag, String msg) {
		if (debug) {
			// String.valueOf passes a null msg on as the text "null" instead of null.
			Log.d(tag, String.valueOf(msg));
		}
	}

	public static void i(String tag, String msg) {
		if (debug) {
			Log.i(tag, String.valueOf(msg));
		}
	}

	public static void e(String tag, String msg) {
		if (debug) {
			Log.e(tag, String.valueOf(msg));
		}
	}

	/**
	 * 输出错误日志，并追加到日志文件（FileUtils.setLogPath 设置的目录）。
	 */
	public static void eOut(String tag, String msg) {
		if (debug) {
			Log.e(tag, String.valueOf(msg));
			// Concatenation also turns a null msg into "null" for the file line.
			FileUtils.appendLog(tag + ": " + msg);
		}
	}
}
