package com.caldario.epaper.modules.scan.ui;

/**
 * Both cards were recognised: they may be submitted.
 */
class ShowUploadingTipTask implements Runnable {
	private final AnswerCardActivity activity;

	ShowUploadingTipTask(AnswerCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.statusButton.setEnabled(true);
		activity.commitButton.setEnabled(true);
	}
}
