/*
 * Callback for the request made after registering. On success it hides the progress bar, opens the
 * main screen and closes the register screen; failures use RegisterCallback's handling.
 */
package com.caldario.epaper.ui;

import com.caldario.epaper.util.ActivityNavigator;

/**
 * Logged in after registering: the main screen opens.
 */
class FinishAfterRegisterCallback extends RegisterCallback {
	final String userId;
	final String phone;

	FinishAfterRegisterCallback(RegisterActivity activity, String userId, String pass, String phone) {
		super(activity, pass);
		this.userId = userId;
		this.phone = phone;
	}

	@Override
	public void success(Object data) {
		activity.hideMiddleProgressBar();
		ActivityNavigator.startMainActivity(0, activity);
		// Finishing after the main screen starts takes the register screen off the back stack.
		activity.finish();
	}
}
