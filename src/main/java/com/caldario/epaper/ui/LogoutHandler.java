package com.caldario.epaper.ui;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Runs the logout of the "session expired" dialog on the main thread.
 */
class LogoutHandler extends Handler {
	final Activity context;

	LogoutHandler(Activity context) {
		super(Looper.getMainLooper());
		this.context = context;
	}
}
