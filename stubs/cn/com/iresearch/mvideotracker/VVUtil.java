// Stand-in for iResearch's video tracker VVUtil (vendor SDK, not served): sends one tracker GET.
package cn.com.iresearch.mvideotracker;

import android.content.Context;

import java.net.HttpURLConnection;
import java.net.URL;

public class VVUtil {

	/** Returns 1 when the server answered 2xx, 0 otherwise. */
	public static int urlGet(Context context, String url) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			int code = conn.getResponseCode();
			return code >= 200 && code < 300 ? 1 : 0;
		} catch (Exception e) {
			return 0;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
