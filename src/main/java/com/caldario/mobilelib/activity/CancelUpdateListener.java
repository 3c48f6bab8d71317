/*
 * Handles the cancel button of the version-too-low dialog. It lets the callback exit the app or
 * else finishes the Activity, and only then reports code 2 followed by the no-arg call.
 */
package com.caldario.mobilelib.activity;

import android.app.Activity;
import android.content.DialogInterface;

class CancelUpdateListener implements DialogInterface.OnClickListener {

	final UpdateCallback callback;
	final ApkUpdater updater;

	CancelUpdateListener(ApkUpdater updater, UpdateCallback callback) {
		this.updater = updater;
		this.callback = callback;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		boolean bRet = callback != null ? callback.exitApp() : false;
		if (updater.context instanceof Activity && !bRet) {
			if (!((Activity) updater.context).isFinishing()) {
				((Activity) updater.context).finish();
			}
		}
		if (callback != null) {
			callback.excuteSelfMethod(2);
			callback.excuteSelfMethod();
		}
	}
}
