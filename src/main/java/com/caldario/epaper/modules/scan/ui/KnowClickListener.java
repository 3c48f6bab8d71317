package com.caldario.epaper.modules.scan.ui;

import android.content.DialogInterface;

/**
 * "I know" on the submit-success dialog closes the scan screen.
 */
class KnowClickListener implements DialogInterface.OnClickListener {
	private final CaptureActivity activity;

	KnowClickListener(CaptureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.finish();
	}
}
