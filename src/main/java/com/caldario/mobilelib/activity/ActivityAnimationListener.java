package com.caldario.mobilelib.activity;

/**
 * Told how a swipe-back animation ended.
 */
public interface ActivityAnimationListener {

	public void activityAnimationFinish();

	public void activityAnimationComplete();

	public void activityAnimationReBack();
}
