/*
 * Shows the reset-password result in the activity's error tips. Server errors show their text;
 * network failures show a connection, timeout or unknown-error message. A true result shows a
 * success message and posts message 2 to tipHandler after 1200 ms.
 */
package com.caldario.epaper.modules.me.ui;

import com.android.volley.NoConnectionError;
import com.android.volley.TimeoutError;
import com.caldario.epaper.StringResourceIds;
import com.caldario.mobilelib.callback.RequestCallback;

class ResetPasswordCallback extends RequestCallback {

	final ResetPasswordActivity activity;

	ResetPasswordCallback(ResetPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void failed(int errorCode, Object error) {
		activity.showError(activity.errorTips, String.valueOf(error));
	}

	@Override
	public void failed(Object error) {
		// NoConnectionError is checked before TimeoutError; any other error falls through to the
		// unknown-error text.
		if ((error instanceof NoConnectionError)) {
			activity.showError(activity.errorTips, activity.getString(StringResourceIds.connect_disable));
		} else {
			boolean isTimeout = error instanceof TimeoutError;

			if (isTimeout) {
				activity.showError(activity.errorTips, activity.getString(StringResourceIds.connect_timeout));
			} else {
				activity.showError(activity.errorTips, activity.getString(StringResourceIds.unknown_error));
			}
		}
	}

	@Override
	public void success(Object result) {
		// result is unboxed as a Boolean; a false result shows nothing and sends no message.
		if ((boolean) result) {
			activity.showError(activity.errorTips, "密码重置成功！");
			// The 1200 ms delay leaves the success text on screen before message 2 is handled.
			activity.tipHandler.sendEmptyMessageDelayed(2, 1200);
		}
	}
}
