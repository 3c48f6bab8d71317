/*
 * Answers connectivity questions from the ConnectivityManager's active network. It uses a static
 * Context that setContext must set first.
 */
package com.caldario.libs.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态工具。
 */
public class NetworkUtils {

	private static Context mContext;

	public static void setContext(Context context) {
		mContext = context;
	}

	private static NetworkInfo getActiveNetworkInfo() {
		ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing manager and no active network both become null, which the callers below treat
		// as offline.
		return cm == null ? null : cm.getActiveNetworkInfo();
	}

	/**
	 * 是否有可用网络
	 */
	public static boolean isOnline() {
		NetworkInfo info = getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/**
	 * 是否连接的是 WIFI
	 */
	public static boolean isWifiOnline() {
		NetworkInfo info = getActiveNetworkInfo();
		// A connection over mobile data gives false here, while isOnline returns true.
		return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
	}
}
