package com.caldario.epaper.modules.scan.ui;

import android.content.DialogInterface;

/**
 * "Cancel" in the paper-code dialog leaves answer-card mode for the QR tab.
 */
class CodeInputCancelListener implements DialogInterface.OnClickListener {
	private final CaptureActivity activity;

	CodeInputCancelListener(CaptureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.bottomGallery.setSelection(0);
	}
}
