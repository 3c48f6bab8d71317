package com.caldario.epaper.modules.scan.ui;

import android.content.DialogInterface;

/**
 * "I know" on the submit-success dialog: done, the screen closes with again=true.
 */
class ConfirmClickListener implements DialogInterface.OnClickListener {
	private final AnswerCardActivity activity;

	ConfirmClickListener(AnswerCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.finishWithResult(true);
	}
}
