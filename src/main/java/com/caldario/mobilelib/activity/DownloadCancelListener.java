/*
 * Dialog button handler that cancels the running download, keyed by the downloader's downloadUrl,
 * then, when a callback exists, calls its no-argument method followed by the status-3 variant.
 */
package com.caldario.mobilelib.activity;

import android.content.DialogInterface;

import com.caldario.libs.utils.volley.AsyncDownload;

class DownloadCancelListener implements DialogInterface.OnClickListener {
	final ApkDownloader owner;
	final AsyncDownload download;

	DownloadCancelListener(ApkDownloader downloader,
			AsyncDownload asyncDownload) {
		owner = downloader;
		download = asyncDownload;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		download.cancel(owner.downloadUrl);
		if (null != owner.callback) {
			owner.callback.excuteSelfMethod();
			owner.callback.excuteSelfMethod(Integer.valueOf(3));
		}
	}
}
