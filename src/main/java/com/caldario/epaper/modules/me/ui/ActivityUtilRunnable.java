/*
 * Logs the user out through LogoutHelper, using the activity held by the BindPhoneBackListener it
 * was built with.
 */
package com.caldario.epaper.modules.me.ui;

import com.caldario.epaper.util.LogoutHelper;

class ActivityUtilRunnable implements Runnable {

	final BindPhoneBackListener parent;

	ActivityUtilRunnable(BindPhoneBackListener parent) {
		this.parent = parent;
	}

	public void run() {
		LogoutHelper.logout(parent.activity);
	}
}
