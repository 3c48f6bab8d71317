package com.caldario.epaper.modules.me.ui;

class DownloadCountUpdateRunnable implements Runnable {

	final DownloadCountRunnable owner;
	final int count;

	DownloadCountUpdateRunnable(DownloadCountRunnable owner, int count) {
		this.owner = owner;
		this.count = count;
	}

	@Override
	public void run() {
		// With no downloads running, the label, count and spacer are GONE (8); otherwise they are
		// VISIBLE (0) and the count is shown.
		if (count == 0) {
			owner.fragment.downingText.setVisibility(8);
			owner.fragment.downingCountText.setVisibility(8);
			owner.fragment.groupSpaceView.setVisibility(8);
			return;
		}
		owner.fragment.downingText.setVisibility(0);
		owner.fragment.downingCountText.setVisibility(0);
		owner.fragment.groupSpaceView.setVisibility(0);
		owner.fragment.downingCountText.setText("" + count);
	}
}
