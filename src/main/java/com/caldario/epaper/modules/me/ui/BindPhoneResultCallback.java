/*
 * Handles the server reply on the bind-phone screen. Codes 60001, 8001, 60003 and 60002 go to the
 * activity's handler as empty messages. Other coded errors show their payload text. Transport
 * failures map Volley connection and timeout errors to string resources. A true reply opens the
 * detail screen.
 */
package com.caldario.epaper.modules.me.ui;

import com.android.volley.NoConnectionError;
import com.android.volley.TimeoutError;
import com.caldario.epaper.StringResourceIds;
import com.caldario.epaper.modules.me.helper.ActivityNavigator;
import com.caldario.mobilelib.callback.RequestCallback;

class BindPhoneResultCallback extends RequestCallback {

	final String phone;
	final int type;
	final BindPhoneActivity activity;

	BindPhoneResultCallback(BindPhoneActivity activity, String phone, int type) {
		this.activity = activity;
		this.phone = phone;
		this.type = type;
	}

	public void failed(int i, Object object) {
		if (i == 60001) {
			activity.handler.sendEmptyMessage(60001);
		} else if (i == 8001) {
			activity.handler.sendEmptyMessage(8001);
		} else if (i == 60003) {
			activity.handler.sendEmptyMessage(60003);
		} else if (i == 60002) {
			activity.handler.sendEmptyMessage(60002);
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
		// Only a Boolean true proceeds; false leaves the screen unchanged.
		if (((Boolean) object).booleanValue()) {
			ActivityNavigator
					.openBindPhoneDetail(StringResourceIds.go_back, activity, phone, type);
			// With type 4 this screen closes after the detail screen opens, so going back from the
			// detail skips it.
			if (type == 4) {
				activity.finish();
			}
		}
	}
}
