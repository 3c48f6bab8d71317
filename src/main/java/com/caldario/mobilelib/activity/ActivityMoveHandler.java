package com.caldario.mobilelib.activity;

/**
 * Asked before a swipe-back drag moves the activity.
 */
public interface ActivityMoveHandler {

	public boolean canMove();
}
