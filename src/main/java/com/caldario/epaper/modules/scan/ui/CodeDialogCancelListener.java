package com.caldario.epaper.modules.scan.ui;

import android.content.DialogInterface;

/**
 * Cancelling the paper-code dialog leaves answer-card mode for the QR tab.
 */
class CodeDialogCancelListener implements DialogInterface.OnCancelListener {
	private final CaptureActivity activity;

	CodeDialogCancelListener(CaptureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		activity.bottomGallery.setSelection(0);
	}
}
