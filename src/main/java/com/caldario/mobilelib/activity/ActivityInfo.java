/*
 * Pairs an activity with a tag and a lower-animation flag. ActivityStack reads the activity back,
 * and entries compare by identity because equals is not overridden.
 */
package com.caldario.mobilelib.activity;

import android.app.Activity;

/**
 * One entry of the ActivityStack.
 */
public class ActivityInfo {

	private final Activity activity;
	private final String tag;
	private boolean needLowerAnimation;

	public ActivityInfo(Activity activity, String tag) {
		this.activity = activity;
		this.tag = tag;
	}

	public Activity getActivity() {
		return activity;
	}

	public void setNeedLowerAnimation(boolean needLowerAnimation) {
		this.needLowerAnimation = needLowerAnimation;
	}
}
