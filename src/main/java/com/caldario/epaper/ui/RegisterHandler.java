/*
 * Handler on the main looper for the register screen. A message with what == 1 hides the error
 * tip, and any other code is ignored.
 */
package com.caldario.epaper.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

/**
 * Message 1 hides the error tip of the register screen.
 */
class RegisterHandler extends Handler {
	final RegisterActivity activity;

	RegisterHandler(RegisterActivity activity) {
		// Because the handler uses the main looper, the visibility change runs on the UI thread
		// whichever thread sent the message.
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			activity.errorTips.setVisibility(View.GONE);
		}
	}
}
