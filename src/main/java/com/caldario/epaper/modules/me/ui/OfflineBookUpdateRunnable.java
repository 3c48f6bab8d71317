/*
 * Shows the downloading indicator and count when downloads are running, or hides the right button
 * and count when none are. It then replaces the activity's book list with the loaded one and
 * refreshes the adapter.
 */
package com.caldario.epaper.modules.me.ui;

import android.view.View;

import com.caldario.epaper.DotDrawableResources;

import java.util.List;

class OfflineBookUpdateRunnable implements Runnable {

	final OfflineBookLoadRunnable owner;
	final int count;
	final List list;

	OfflineBookUpdateRunnable(OfflineBookLoadRunnable owner, int count, List list) {
		this.owner = owner;
		this.count = count;
		this.list = list;
	}

	@Override
	public void run() {
		if (count == 0) {
			owner.activity.hideRightBtn();
			owner.activity.indicateText.setVisibility(View.GONE);
		} else {
			owner.activity.setRightBtnBG(DotDrawableResources.selector_icon_downing);
			owner.activity.indicateText.setVisibility(View.VISIBLE);
			owner.activity.indicateText.setText("" + count);
		}

		// bookInfos is cleared and refilled in place rather than replaced, and
		// notifyDataSetChanged follows the change.
		owner.activity.bookInfos.clear();
		owner.activity.bookInfos.addAll(list);
		owner.activity.adapter.notifyDataSetChanged();
	}
}
