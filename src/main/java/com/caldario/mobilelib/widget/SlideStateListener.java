package com.caldario.mobilelib.widget;

/**
 * Told when a slide starts, and when it ends with its result, type and speed.
 */
public interface SlideStateListener {

	public void onStart();

	public void onFinish(boolean success, int type, int speed);
}
