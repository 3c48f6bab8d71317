package com.caldario.mobilelib.ui;

/**
 * Hooks of a BrowserActivity subclass: the page has finished loading (back handler), or back was
 * pressed with no page left to go back to (close handler).
 */
public interface OnlineServiceCallback {

	public void onPageLoaded();

	public void onPageClosed();
}
