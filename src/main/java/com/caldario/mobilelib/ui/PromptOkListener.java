/*
 * Dialog button handler that settles a page's JavaScript prompt by confirming the JsPromptResult
 * it was built with.
 */
package com.caldario.mobilelib.ui;

import android.content.DialogInterface;
import android.webkit.JsPromptResult;

/**
 * Answers the page's JavaScript prompt with confirm.
 */
class PromptOkListener implements DialogInterface.OnClickListener {

	final BrowserActivity activity;
	final JsPromptResult result;

	PromptOkListener(BrowserActivity activity, JsPromptResult result) {
		this.activity = activity;
		this.result = result;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Confirming releases the page script waiting on its prompt() call.
		result.confirm();
	}
}
