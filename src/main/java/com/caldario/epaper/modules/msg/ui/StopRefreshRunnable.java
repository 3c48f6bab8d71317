package com.caldario.epaper.modules.msg.ui;

/**
 * Ends the pull-to-refresh animation at both ends of the list.
 */
class StopRefreshRunnable implements Runnable {
	final WorkMessageActivity activity;

	StopRefreshRunnable(WorkMessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.refreshView.onHeaderRefreshComplete();
		activity.refreshView.onFooterRefreshComplete();
	}
}
