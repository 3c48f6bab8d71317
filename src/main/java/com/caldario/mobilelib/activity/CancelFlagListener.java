/*
 * Dialog button handler that sets the downloader's downloadComplete flag, which sends later
 * progress to ApkDownloader.updateProgress instead of the dialog, then reports status 2 to any
 * callback.
 */
package com.caldario.mobilelib.activity;

import android.content.DialogInterface;

class CancelFlagListener implements DialogInterface.OnClickListener {
	final ApkDownloader owner;

	CancelFlagListener(ApkDownloader downloader) {
		owner = downloader;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.downloadComplete = true;
		if (null != owner.callback) {
			owner.callback.excuteSelfMethod();
			owner.callback.excuteSelfMethod(Integer.valueOf(2));
		}
	}
}
