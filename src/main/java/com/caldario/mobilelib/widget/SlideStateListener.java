package com.caldario.mobilelib.widget;

/**
 * Told while a slide animation scrolls (finish flag, scroll value, time) and when it is reset.
 */
public interface SlideStateListener {

	public void onSlideReset();

	public void onSlideScroll(boolean finish, int value, int time);
}
