/*
 * Handles a tap on a download list row according to the tapped item's status code. Status 0 or 5
 * starts a download after the checks, 1 stops it, 2 pauses it and 4 resumes it. Status 3 opens the
 * QR detail screen, and any other status does nothing.
 */
package com.caldario.epaper.modules.scan.ui;

import android.view.View;
import android.widget.AdapterView;

import com.caldario.epaper.StringResourceIds;
import com.caldario.epaper.modules.scan.nav.ScanNavigator;
import com.caldario.epaper.util.DialogUtils;
import com.caldario.epaper.util.download.DownloadInfo;
import com.caldario.epaper.util.download.DownloadManager;
import com.caldario.libs.utils.NetworkUtils;

class DownloadItemClickListener implements AdapterView.OnItemClickListener {
	final EpaperQRInfoActivity activity;

	DownloadItemClickListener(EpaperQRInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		DownloadInfo item = (DownloadInfo) parent.getItemAtPosition(position);
		if (item != null) {

			// act on the item's current download status
			switch (item.getStatus()) {
			case 0:
			case 5:
				// Low storage is checked first and shows the item's size in the hint. Only after
				// that does the Wi-Fi check decide between submitting now and showing the Wi-Fi
				// hint dialog for the item.
				if (DialogUtils.isStorageLowForFile(item)) {
					DialogUtils.showStorageFullHint(activity, item.getSize());
				} else {
					if (NetworkUtils.isWifiOnline()) {
						DownloadManager.getInstance().submitTask(item);
					} else {
						DialogUtils.showWifiHint(activity, item);
					}
				}
				break;
			case 1:
				DownloadManager.getInstance().stopTask(item);
				break;
			case 2:
				DownloadManager.getInstance().pauseTask(item);
				break;
			case 3:
				// intentString and serverList are read from the activity. They are set in its
				// loadData, and intentString stays null when the empty flag was set.
				ScanNavigator.startQRDetail(
						StringResourceIds.go_back,
						activity,
						item,
						activity.intentString,
						activity.serverList);
				break;
			case 4:
				DownloadManager.getInstance().resumeTask(item);
				break;
			default:
				break;
			}

		}
	}

}
