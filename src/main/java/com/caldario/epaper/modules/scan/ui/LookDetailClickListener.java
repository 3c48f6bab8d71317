package com.caldario.epaper.modules.scan.ui;

import android.content.DialogInterface;

import com.caldario.epaper.StringResourceIds;
import com.caldario.epaper.modules.me.helper.ActivityNavigator;

/**
 * "Look at details" on the submit-success dialog opens the study record and closes the screen.
 */
class LookDetailClickListener implements DialogInterface.OnClickListener {
	private final AnswerCardActivity activity;

	LookDetailClickListener(AnswerCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		ActivityNavigator.openStudyRecord(0, activity, StringResourceIds.go_back, 0);
		activity.finishWithResult(true);
	}
}
