/*
 * Reads screen size and density from the resources of a static Context, which setContext must set
 * first. It also finds the device's first IPv4 address by walking the network interfaces.
 */
package com.caldario.libs.utils;

import android.content.Context;
import android.util.DisplayMetrics;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

/**
 * 设备信息工具：屏幕尺寸、dp 换算、本机 IP。
 */
public class DeviceUtils {

	private static Context mContext;

	public static void setContext(Context context) {
		mContext = context;
	}

	public static DisplayMetrics getDisPlayMetrics() {
		return mContext.getResources().getDisplayMetrics();
	}

	public static int dip2px(float dpValue) {
		// Adding 0.5 before the int cast rounds positive values to the nearest pixel: at density
		// 1.5, 11dp is 16.5, which becomes 17.
		return (int) (dpValue * getDisPlayMetrics().density + 0.5f);
	}

	public static int getScreenWdith() {
		return getDisPlayMetrics().widthPixels;
	}

	public static int getScreenHeight() {
		return getDisPlayMetrics().heightPixels;
	}

	/**
	 * 第一个非回环的 IPv4 地址，没有时返回 null。
	 */
	public static String getLocalIpAddress() {
		try {
			Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
			// getNetworkInterfaces can return null when the device has no interfaces, so the loop
			// checks for null before iterating.
			while (interfaces != null && interfaces.hasMoreElements()) {
				Enumeration<InetAddress> addresses = interfaces.nextElement().getInetAddresses();
				while (addresses.hasMoreElements()) {
					InetAddress address = addresses.nextElement();
					// An address of four bytes is IPv4; IPv6 addresses have sixteen and are
					// skipped, as are loopback addresses.
					if (!address.isLoopbackAddress() && address.getAddress().length == 4) {
						return address.getHostAddress();
					}
				}
			}
		} catch (SocketException e) {
			CWLog.e("DeviceUtils", "getLocalIpAddress:" + e.getMessage());
		}
		return null;
	}
}
