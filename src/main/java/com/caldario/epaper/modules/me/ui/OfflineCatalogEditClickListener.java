/*
 * Each click toggles the catalogue's edit mode. Entering it shows the delete bar and labels the
 * right button cancel; leaving it labels the button compile, hides the delete bar and clears the
 * selection. The adapter is then given the new mode and redrawn.
 */
package com.caldario.epaper.modules.me.ui;

import android.view.View;

import com.caldario.epaper.StringResourceIds;
import com.caldario.mobilelib.listener.ClickListener;

class OfflineCatalogEditClickListener extends ClickListener {

	final OfflineCatalogActivity activity;

	OfflineCatalogEditClickListener(OfflineCatalogActivity activity) {
		this.activity = activity;
	}

	@Override
	public void avertRepeatOnClick(View view) {
		activity.editMode = !activity.editMode;

		if (activity.editMode) {
			activity.setRightBtnText(StringResourceIds.cancel);
			activity.deleteLayout.setVisibility(View.VISIBLE);
		} else {
			activity.setRightBtnText(StringResourceIds.compile);
			activity.deleteLayout.setVisibility(View.GONE);
			activity.clearSelection();
		}

		activity.adapter.setEditMode(activity.editMode);
		activity.adapter.notifyDataSetChanged();
	}
}
