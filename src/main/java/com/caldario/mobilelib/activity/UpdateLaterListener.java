/*
 * Handles the update dialog's later button. Under a forced upgrade it closes the app via
 * finishIfNeeded; otherwise it sends a no-arg call and then code 3.
 */
package com.caldario.mobilelib.activity;

import android.content.DialogInterface;

class UpdateLaterListener implements DialogInterface.OnClickListener {

	final ApkUpdater updater;

	UpdateLaterListener(ApkUpdater updater) {
		this.updater = updater;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (ApkUpdater.forceUpgrade) {
			updater.finishIfNeeded();
		} else if (null != updater.callback) {
			updater.callback.excuteSelfMethod();
			updater.callback.excuteSelfMethod(3);
		}
	}
}
