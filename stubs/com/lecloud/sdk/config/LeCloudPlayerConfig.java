// Stand-in for the LeCloud video SDK's LeCloudPlayerConfig (vendor SDK, not served). Videos named by
// uu/vu are fetched from the app's server stand-in at getVideoUrl(uu, vu).
package com.lecloud.sdk.config;

import android.content.Context;
import android.net.Uri;

public class LeCloudPlayerConfig {
	public static final String VIDEO_HOST = "http://vod.lecloud.example";
	private static Context appContext;

	public static void init(Context context) {
		appContext = context.getApplicationContext();
	}

	public static Context getContext() {
		return appContext;
	}

	public static String getVideoUrl(String uu, String vu) {
		return VIDEO_HOST + "/vod/download?uu=" + Uri.encode(uu) + "&vu=" + Uri.encode(vu);
	}
}
