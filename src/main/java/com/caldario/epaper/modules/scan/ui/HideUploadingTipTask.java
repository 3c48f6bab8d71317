package com.caldario.epaper.modules.scan.ui;

import android.widget.Toast;

import com.caldario.epaper.StringResourceIds;

/**
 * A card was not recognised: nothing may be submitted; the cards must be taken again.
 */
class HideUploadingTipTask implements Runnable {
	private final AnswerCardActivity activity;

	HideUploadingTipTask(AnswerCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.statusButton.setEnabled(false);
		activity.commitButton.setEnabled(false);
		Toast.makeText(activity, StringResourceIds.scan_not_found_tip, Toast.LENGTH_LONG).show();
	}
}
