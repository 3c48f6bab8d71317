/*
 * Sets the capture screen's isOnline field each time the receiver fires. When back online, the
 * current mode's view is refreshed through updateModeView. When offline, the viewfinder shows the
 * connection-unavailable text and its scan line stops.
 */
package com.caldario.epaper.modules.scan.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.caldario.epaper.StringResourceIds;
import com.caldario.libs.utils.NetworkUtils;

/**
 * Keeps the scan screen's online flag current; scanning waits while offline.
 */
class ConnectivityReceiver extends BroadcastReceiver {
	private final CaptureActivity activity;

	ConnectivityReceiver(CaptureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.isOnline = NetworkUtils.isOnline();
		if (activity.isOnline) {
			activity.updateModeView();
		} else {
			activity.viewfinderView.setText(activity.getString(StringResourceIds.connect_disable));
			activity.viewfinderView.stopScanLine();
		}
	}
}
