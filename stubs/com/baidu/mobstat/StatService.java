// Stands in for the Baidu Mobile Stat SDK (com.baidu.mobstat.StatService), which is not served by
// Maven Central. Page statistics are not recorded or sent.
package com.baidu.mobstat;

import android.app.Fragment;
import android.content.Context;

public class StatService {

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}

	public static void onResume(Fragment fragment) {
	}

	public static void onPause(Fragment fragment) {
	}
}
