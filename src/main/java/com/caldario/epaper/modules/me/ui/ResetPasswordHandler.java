/*
 * Handles the reset screen's timed messages: what 1 hides the error tips, what 2 opens login with
 * the activity's account and password, and other values do nothing.
 */
package com.caldario.epaper.modules.me.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.caldario.epaper.modules.me.helper.ActivityNavigator;

class ResetPasswordHandler extends Handler {

	final ResetPasswordActivity activity;

	ResetPasswordHandler(ResetPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
			case 1: {
				// INVISIBLE hides the tips but keeps their space in the layout.
				activity.errorTips.setVisibility(View.INVISIBLE);
				return;
			}
			case 2: {
				// Case 2 falls through to default, which only breaks, so it has no further effect.
				ActivityNavigator.openLoginWithAccount(activity, 0, activity.account, activity.password, 2);
			}
			default: {
				break;
			}
		}
	}
}
