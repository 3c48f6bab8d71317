/*
 * Handles the reply to the verification-code check on the detail screen. Coded errors 60001 and
 * 80002 both post message 60001 to the handler; other codes show their text. Transport errors map
 * to connection, timeout or unknown tips. A confirmed code leads to the next step chosen by mode.
 */
package com.caldario.epaper.modules.me.ui;

import com.android.volley.NoConnectionError;
import com.android.volley.TimeoutError;
import com.caldario.epaper.StringResourceIds;
import com.caldario.epaper.util.ActivityNavigator;
import com.caldario.mobilelib.callback.RequestCallback;

class SendSmsCallback extends RequestCallback {

	final String code;
	final String phone;
	final BindPhoneDetailActivity activity;

	SendSmsCallback(BindPhoneDetailActivity activity, String phone, String code) {
		this.activity = activity;
		this.phone = phone;
		this.code = code;
	}

	public void failed(int i, Object object) {
		if (i == 60001) {
			activity.handler.sendEmptyMessage(60001);
		} else if (i == 80002) {
			activity.handler.sendEmptyMessage(60001);
		} else {
			activity.showErrorTip(activity.errTips,
					String.valueOf(object));
		}
	}

	public void failed(Object object) {
		if (object instanceof NoConnectionError) {
			activity.showErrorTip(activity.errTips,
					activity.getString(StringResourceIds.connect_disable));
		} else if (object instanceof TimeoutError) {
			activity.showErrorTip(activity.errTips,
					activity.getString(StringResourceIds.connect_timeout));
		} else {
			activity.showErrorTip(activity.errTips,
					activity.getString(StringResourceIds.unknown_error));
		}
	}

	public void success(Object object) {
		if (((Boolean) object).booleanValue()) {
			// Modes 1 and 4 bind the phone with the code, 2 opens registration and 3 opens
			// password reset; any other mode does nothing.
			switch (activity.mode) {
			case 1:
				activity.bindPhone(phone, code);
				break;
			case 2:
				ActivityNavigator.startRegisterActivity(
						StringResourceIds.login, activity, phone, code);

				break;
			case 3:
				// Fully qualified because the imported ActivityNavigator is the util one, not the
				// me.helper one.
				com.caldario.epaper.modules.me.helper.ActivityNavigator.openResetPassword(
						activity, StringResourceIds.go_back, phone, code);
				break;
			case 4:
				activity.bindPhone(phone, code);
				break;
			}
		}
	}
}
