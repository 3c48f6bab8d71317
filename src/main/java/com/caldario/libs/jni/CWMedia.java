/*
 * Loads a native library by name, logging instead of throwing when it cannot be loaded.
 */
package com.caldario.libs.jni;

import com.caldario.libs.utils.CWLog;

/**
 * 加载原生媒体库。
 */
public class CWMedia {

	/**
	 * 加载 lib<name>.so；库不存在时只记录日志。
	 */
	public static void loadLibrary(String name) {
		try {
			System.loadLibrary(name);
		} catch (UnsatisfiedLinkError e) {
			CWLog.e("CWMedia", "加载原生库失败:" + name + " " + e.getMessage());
		}
	}
}
