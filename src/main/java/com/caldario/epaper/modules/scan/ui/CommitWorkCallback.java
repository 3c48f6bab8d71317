package com.caldario.epaper.modules.scan.ui;

import android.widget.Toast;

import com.caldario.epaper.StringResourceIds;
import com.caldario.mobilelib.callback.RequestCallback;

/**
 * Outcome of submitting the answer cards. jump: show the success dialog; refresh: the screen stays,
 * so its buttons are armed again.
 */
class CommitWorkCallback extends RequestCallback {
	private final AnswerCardActivity activity;
	private final boolean refresh;
	private final boolean jump;

	CommitWorkCallback(AnswerCardActivity activity, boolean refresh, boolean jump) {
		this.activity = activity;
		this.refresh = refresh;
		this.jump = jump;
	}

	@Override
	public void success(Object data) {
		if (refresh) {
			activity.statusButton.setEnabled(true);
			activity.commitButton.setEnabled(true);
		}
		if (jump && !activity.isFinishing()) {
			activity.showSubmitSuccessDialog();
		}
	}

	@Override
	public void failed(int code, Object msg) {
		Toast.makeText(activity, String.valueOf(msg), Toast.LENGTH_LONG).show();
	}

	@Override
	public void failed(Object error) {
		Toast.makeText(activity, StringResourceIds.submit_work_fail, Toast.LENGTH_LONG).show();
	}
}
