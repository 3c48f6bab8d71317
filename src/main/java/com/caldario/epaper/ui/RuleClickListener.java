/*
 * Handles clicks on the agreement link by opening the user agreement in the app's browser screen,
 * with go_back as the label for leaving it.
 */
package com.caldario.epaper.ui;

import android.view.View;

import com.caldario.epaper.StringResourceIds;
import com.caldario.mobilelib.activity.IntentHelper;

/**
 * Opens the user agreement in the in-app browser.
 */
class RuleClickListener implements View.OnClickListener {
	final RegisterActivity activity;

	RuleClickListener(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// An android_asset URL loads from the app's packaged assets, so the page opens without a
		// network connection.
		IntentHelper.startBrowser(activity, StringResourceIds.go_back, "file:///android_asset/agreement.html", null);
	}
}
