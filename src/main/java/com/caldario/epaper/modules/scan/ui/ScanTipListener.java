/*
 * Closes the tip dialog and, if the capture handler exists, sends it the restart-preview message
 * so that scanning resumes. With no handler, only the dialog closes.
 */
package com.caldario.epaper.modules.scan.ui;

import android.content.DialogInterface;

import com.caldario.epaper.ResourceIds;

/**
 * Closing the tip about an unsupported code starts scanning again.
 */
class ScanTipListener implements DialogInterface.OnClickListener {
	private final CaptureActivity activity;

	ScanTipListener(CaptureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		if (activity.captureHandler != null) {
			activity.captureHandler.sendEmptyMessage(ResourceIds.restart_preview);
		}
	}
}
