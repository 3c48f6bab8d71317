/*
 * Timer task run 5 seconds after checkUpdate. If the request still exists and nothing handled the
 * check, it cancels requests tagged with the updater and reports the no-arg call, then -1.
 */
package com.caldario.mobilelib.activity;

import com.caldario.libs.utils.CWLog;

import java.util.TimerTask;

class UpdateTimeoutTask extends TimerTask {

	final ApkUpdater updater;

	UpdateTimeoutTask(ApkUpdater updater) {
		this.updater = updater;
	}

	@Override
	public void run() {
		synchronized (ApkUpdater.lock) {
			// Both conditions are read under the lock, so a response arriving at the same time
			// cannot also act.
			if ((updater.request != null)
					&& !ApkUpdater.updateHandled) {
				RequestManager.getInstance().cancelAll(updater);
				updater.request = null;
				if (null != updater.callback) {
					updater.callback.excuteSelfMethod();
					updater.callback.excuteSelfMethod(-1);
				}
				synchronized (ApkUpdater.lock) {
					ApkUpdater.updateHandled = true;
				}
				CWLog.d("debug", "update cancel");
			}
		}
	}
}
