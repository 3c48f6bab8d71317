package com.caldario.mobilelib.activity;

import android.app.Activity;

import com.caldario.libs.utils.CWLog;

/**
 * Usage trace: page stays and events, each logged with the current user, school, service and
 * state.
 */
public class ActivityLifecycle {

	public static long userId;
	public static int schoolId;
	public static int serviceType;

	private static int state;
	private static String resumedPage;
	private static long resumeTime;

	public static void setState(int newState) {
		state = newState;
	}

	public static void onResume(Activity activity) {
		resumedPage = activity.getClass().getName();
		resumeTime = System.currentTimeMillis();
	}

	/**
	 * Logs the stay on the page resumed last (action 0).
	 */
	public static void onPause(Activity activity) {
		String page = activity.getClass().getName();
		if (page.equals(resumedPage)) {
			addLog(0, 0, System.currentTimeMillis() - resumeTime, page, "");
			resumedPage = null;
		}
	}

	public static void addLog(int action, int type, long duration, String url, String extra) {
		CWLog.i("ActivityLifecycle", "action=" + action + ",type=" + type + ",duration="
				+ duration + ",url=" + url + ",extra=" + extra + ",userId=" + userId
				+ ",schoolId=" + schoolId + ",serviceType=" + serviceType + ",state=" + state);
	}
}
