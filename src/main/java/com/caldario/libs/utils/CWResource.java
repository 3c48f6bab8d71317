/*
 * Looks up style resource ids by name in the app's own package, using a static Context that
 * setContext must set first.
 */
package com.caldario.libs.utils;

import android.content.Context;

/**
 * 按名称查找应用资源 id。
 */
public class CWResource {

	private static Context mContext;

	public static void setContext(Context context) {
		mContext = context;
	}

	public static int getStyles(String name) {
		// getIdentifier returns 0 when no style has that name.
		return mContext.getResources().getIdentifier(name, "style", mContext.getPackageName());
	}
}
