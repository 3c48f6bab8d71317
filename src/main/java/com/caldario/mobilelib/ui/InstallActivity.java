/*
 * Activity with no screen of its own that launches the package installer for the apk path in its
 * intent, then closes itself.
 */
package com.caldario.mobilelib.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.caldario.mobilelib.activity.ApkDownloader;

import java.io.File;

/**
 * Hands the downloaded apk (extra ApkDownloader.downloadDir) to the system installer, then closes.
 */
public class InstallActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// If the extra is missing the value is null, and no installer is started.
		String apkPath = getIntent().getStringExtra(ApkDownloader.downloadDir);
		if (apkPath != null) {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.fromFile(new File(apkPath)),
					"application/vnd.android.package-archive");
			// This flag starts the installer in a task of its own, apart from this activity, which
			// is about to finish.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
		}
		// Reached on both paths, so the activity always closes straight away.
		finish();
	}
}
