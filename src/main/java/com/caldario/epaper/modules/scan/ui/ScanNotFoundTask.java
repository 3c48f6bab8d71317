/*
 * When run while the camera is in scan mode 2, it shows the scan_not_found_tip alert toast and
 * restarts the timer with cancelTimer and then startTimeout(10000). In any other mode it does
 * nothing.
 */
package com.caldario.epaper.modules.scan.ui;

import android.widget.Toast;

import com.caldario.epaper.StringResourceIds;
import com.caldario.libs.widget.CWToast;

class ScanNotFoundTask implements Runnable {
	final CaptureActivity activity;

	ScanNotFoundTask(CaptureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.cameraManager.getScanMode() == 2) {
			CWToast.makeText(activity, StringResourceIds.scan_not_found_tip,
					Toast.LENGTH_LONG, true).setToastType(CWToast.TYPE_ALERT).show();
			activity.cancelTimer();
			activity.startTimeout(10000);

		}
	}
}
