package com.caldario.mobilelib.ui;

import android.app.ActivityGroup;

/**
 * Activity group that swipe back can close.
 */
@SuppressWarnings("deprecation")
public class BaseActivityGroup extends ActivityGroup {

	public void finishGroup() {
		super.finish();
	}
}
