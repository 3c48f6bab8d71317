/*
 * Dialog button handler that settles a page's JavaScript prompt by cancelling the JsPromptResult
 * it was built with.
 */
package com.caldario.mobilelib.ui;

import android.content.DialogInterface;
import android.webkit.JsPromptResult;

/**
 * Answers the page's JavaScript prompt with cancel.
 */
class PromptCancelListener implements DialogInterface.OnClickListener {

	final BrowserActivity activity;
	final JsPromptResult result;

	PromptCancelListener(BrowserActivity activity, JsPromptResult result) {
		this.activity = activity;
		this.result = result;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Cancelling releases the waiting page script, whose prompt() call then returns null.
		result.cancel();
	}
}
