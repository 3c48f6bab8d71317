/*
 * A dialog button handler that closes the dialog, then opens the class-changing screen through
 * ActivityNavigator, passing the go-back label, the answer-card screen, 1 and 0.
 */
package com.caldario.epaper.modules.scan.ui;

import android.content.DialogInterface;

import com.caldario.epaper.StringResourceIds;
import com.caldario.epaper.modules.me.helper.ActivityNavigator;

/**
 * "Add class" on the answer-card screen opens the class joining screen.
 */
class AddClassClickListener implements DialogInterface.OnClickListener {
	private final AnswerCardActivity activity;

	AddClassClickListener(AnswerCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		ActivityNavigator.openChangeClass(StringResourceIds.go_back, activity, 1, 0);
	}
}
