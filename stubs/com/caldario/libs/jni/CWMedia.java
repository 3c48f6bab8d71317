// Stands in for the app's native media library loader (com.caldario.libs.jni.CWMedia). The
// native library (libCWPatByPat.so) is not part of the sources, so nothing is loaded.
package com.caldario.libs.jni;

public class CWMedia {

	public static void loadLibrary(String name) {
	}
}
