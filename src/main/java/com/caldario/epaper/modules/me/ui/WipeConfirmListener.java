/*
 * Confirms a pending wipe. The activity's pendingWipeId chooses between wiping the package cache
 * and the video cache; any other id does nothing.
 */
package com.caldario.epaper.modules.me.ui;

import android.content.DialogInterface;

import com.caldario.epaper.ResourceIds;

class WipeConfirmListener implements DialogInterface.OnClickListener {

	final WipeCacheActivity activity;

	WipeConfirmListener(WipeCacheActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		if (activity.pendingWipeId == ResourceIds.btn_wipe_package_cache) {
			activity.wipePackageCache();
		} else if (activity.pendingWipeId == ResourceIds.btn_wipe_video_cache) {
			activity.pendingWipeId = ResourceIds.btn_wipe_video_cache;
			activity.wipeVideoCache();
		}
	}
}
