/*
 * Dialog button listener that cancels the page's pending JsResult, so the script's confirm() call
 * returns false.
 */
package com.caldario.mobilelib.ui;

import android.content.DialogInterface;
import android.webkit.JsResult;

/**
 * Answers the page's JavaScript dialog with cancel.
 */
class ConfirmCancelListener implements DialogInterface.OnClickListener {

	final BrowserActivity activity;
	final JsResult result;

	ConfirmCancelListener(BrowserActivity activity, JsResult result) {
		this.activity = activity;
		this.result = result;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The WebView only carries on once the result is confirmed or cancelled.
		result.cancel();
	}
}
