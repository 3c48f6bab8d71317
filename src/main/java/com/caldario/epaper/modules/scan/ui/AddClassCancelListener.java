package com.caldario.epaper.modules.scan.ui;

import android.content.DialogInterface;

/**
 * "Cancel" on the add-class dialog: answer cards need a class, so the QR tab comes back.
 */
class AddClassCancelListener implements DialogInterface.OnClickListener {
	private final CaptureActivity activity;

	AddClassCancelListener(CaptureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.bottomGallery.setSelection(0);
	}
}
