/*
 * Handles the version-too-low dialog's OK button by opening the regular update dialog for the same
 * info, whose positive button starts the download.
 */
package com.caldario.mobilelib.activity;

import android.content.DialogInterface;

import com.caldario.mobilelib.bean.ApkUpdateInfo;

class UpdateNowListener implements DialogInterface.OnClickListener {

	final ApkUpdateInfo info;
	final ApkUpdater updater;

	UpdateNowListener(ApkUpdater updater, ApkUpdateInfo info) {
		this.updater = updater;
		this.info = info;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		updater.showUpdateDialog(info);
	}
}
