/*
 * Logs the user out through LogoutHelper, with the held BindPhoneActivity as the argument.
 */
package com.caldario.epaper.modules.me.ui;

import com.caldario.epaper.util.LogoutHelper;

class BindPhoneInitRunnable implements Runnable {

	final BindPhoneActivity activity;

	BindPhoneInitRunnable(BindPhoneActivity activity) {
		this.activity = activity;
	}

	public void run() {
		LogoutHelper.logout(activity);
	}
}
