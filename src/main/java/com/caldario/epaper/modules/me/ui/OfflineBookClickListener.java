/*
 * Click listener built on ClickListener's avertRepeatOnClick hook; each click opens the
 * loading-file screen from OfflineBookActivity, passing the go_back string id.
 */
package com.caldario.epaper.modules.me.ui;

import android.view.View;

import com.caldario.epaper.StringResourceIds;
import com.caldario.epaper.modules.me.helper.ActivityNavigator;
import com.caldario.mobilelib.listener.ClickListener;

class OfflineBookClickListener extends ClickListener {

	final OfflineBookActivity activity;

	OfflineBookClickListener(OfflineBookActivity activity) {
		this.activity = activity;
	}

	@Override
	public void avertRepeatOnClick(View view) {
		ActivityNavigator.openLoadingFile(activity, StringResourceIds.go_back);
	}
}
