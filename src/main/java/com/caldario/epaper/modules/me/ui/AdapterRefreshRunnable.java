/*
 * Refreshes the work list adapter of the fragment reached through the owning
 * DownloadStatusRunnable.
 */
package com.caldario.epaper.modules.me.ui;

class AdapterRefreshRunnable implements Runnable {

	final DownloadStatusRunnable owner;

	AdapterRefreshRunnable(DownloadStatusRunnable owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.fragment.adapter.notifyDataSetChanged();
	}
}
