package com.caldario.epaper.modules.me.ui;

import android.view.View;

class DownloadCountUpdateRunnable implements Runnable {

	final DownloadCountRunnable owner;
	final int count;

	DownloadCountUpdateRunnable(DownloadCountRunnable owner, int count) {
		this.owner = owner;
		this.count = count;
	}

	@Override
	public void run() {
		// With no downloads running, the label, count and spacer are GONE; otherwise they are
		// VISIBLE and the count is shown.
		if (count == 0) {
			owner.fragment.downingText.setVisibility(View.GONE);
			owner.fragment.downingCountText.setVisibility(View.GONE);
			owner.fragment.groupSpaceView.setVisibility(View.GONE);
			return;
		}
		owner.fragment.downingText.setVisibility(View.VISIBLE);
		owner.fragment.downingCountText.setVisibility(View.VISIBLE);
		owner.fragment.groupSpaceView.setVisibility(View.VISIBLE);
		owner.fragment.downingCountText.setText("" + count);
	}
}
