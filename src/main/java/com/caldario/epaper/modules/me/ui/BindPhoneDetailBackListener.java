/*
 * Back handler for the phone-binding detail screen; going back simply finishes that activity.
 */
package com.caldario.epaper.modules.me.ui;

import com.caldario.mobilelib.listener.GoBackListener;

class BindPhoneDetailBackListener implements GoBackListener {

	final BindPhoneDetailActivity activity;

	BindPhoneDetailBackListener(BindPhoneDetailActivity activity) {
		this.activity = activity;
	}

	public void goBack() {
		activity.finish();
	}
}
