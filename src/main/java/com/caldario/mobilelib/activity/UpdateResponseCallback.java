/*
 * Handles the parsed update check. Errors act only if nothing handled the check yet, and report
 * -1. On success complete() runs first, then versions are compared. With installed 10, a minimum
 * of 12 forces the version-too-low dialog even after a timeout; a minimum of 8 with latest 11
 * shows the update dialog unless muted and auto-checking; latest 10 reports code 1. Only forced
 * upgrades bypass updateHandled.
 */
package com.caldario.mobilelib.activity;

import com.caldario.libs.utils.CWLog;
import com.caldario.libs.utils.volley.BaseRequest.ResponseCallback;
import com.caldario.libs.utils.volley.BaseRequest.XmlHandler;
import com.caldario.mobilelib.bean.ApkUpdateInfo;
import com.caldario.mobilelib.parser.ApkUpdateXmlHandler;

class UpdateResponseCallback extends ResponseCallback {

	final boolean recentlyChecked;
	final boolean autoCheck;
	final ApkUpdater updater;

	UpdateResponseCallback(ApkUpdater updater, boolean recentlyChecked,
			boolean aotoCheck) {
		this.updater = updater;
		this.recentlyChecked = recentlyChecked;
		this.autoCheck = aotoCheck;
	}

	@Override
	public void error(int errorType, String message) {
		synchronized (ApkUpdater.lock) {
			if (ApkUpdater.updateHandled) {
				return;
			}
			ApkUpdater.updateHandled = true;
		}
		CWLog.e("debug", "update app error" + "    errorType:" + errorType);
		if (null != updater.callback) {
			updater.callback.excuteSelfMethod(-1);
			updater.callback.excuteSelfMethod();
		}
	}

	@Override
	public void success(XmlHandler xmlHandler) {
		if (updater.callback != null) {
			updater.callback.complete();
		}
		ApkUpdateInfo updateInfo = ((ApkUpdateXmlHandler) xmlHandler).getUpdateInfo();
		final int versionCode = AppPaths.getVersionCode(updater.context);
		// Forced upgrades skip the updateHandled early return below.
		final boolean isForceUpgrade = updateInfo.getMinVersionCode() > versionCode;
		// 版本号太低的强制升级提示框
		CWLog.d("debug", "isForceUpgrade:" + isForceUpgrade + "     isUpgraded:"
				+ ApkUpdater.updateHandled);
		synchronized (ApkUpdater.lock) {
			if (ApkUpdater.updateHandled && !isForceUpgrade) {
				return;
			}
			ApkUpdater.updateHandled = true;
		}
		if (isForceUpgrade) {
			ApkUpdater.forceUpgrade = true;
			updater.showVersionTooLowDialog(updateInfo, updater.callback);
		} else if (updateInfo.getVersionCode() > versionCode) {
			// Muting suppresses the dialog only when the check ran with timeouts on.
			if (!recentlyChecked || !autoCheck) {
				updater.showUpdateDialog(updateInfo);
			} else if (updater.callback != null) {
				updater.callback.excuteSelfMethod(1);
				updater.callback.excuteSelfMethod();
			}
		} else if (updater.callback != null) {
			updater.callback.excuteSelfMethod(1);
			updater.callback.excuteSelfMethod();
		}
	}

}
