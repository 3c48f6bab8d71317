/*
 * Base request callback for registering. On success it looks up the new account's user id from the
 * activity's intentStr and the stored password. Both failure paths hide the progress bar, enable
 * the register button again and show the error. Subclasses replace success to handle later steps.
 */
package com.caldario.epaper.ui;

import com.caldario.mobilelib.callback.RequestCallback;

/**
 * Registration done: the new account is logged in through its phone number.
 */
class RegisterCallback extends RequestCallback {
	final RegisterActivity activity;
	final String password;

	RegisterCallback(RegisterActivity activity, String password) {
		this.activity = activity;
		this.password = password;
	}

	@Override
	public void success(Object data) {
		activity.lookupUserIdByPhone(activity.intentStr, password);
	}

	@Override
	public void failed(int errorCode, Object data) {
		activity.hideMiddleProgressBar();
		// Without this the button would stay disabled after a failed attempt, and the user could
		// not retry.
		activity.registerButton.setEnabled(true);
		activity.showCodeError(errorCode, String.valueOf(data));
	}

	@Override
	public void failed(Object error) {
		activity.hideMiddleProgressBar();
		activity.registerButton.setEnabled(true);
		activity.showRequestError(error);
	}
}
