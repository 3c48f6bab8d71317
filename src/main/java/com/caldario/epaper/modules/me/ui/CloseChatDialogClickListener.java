/*
 * On click, asks the activity's web view, if it exists, to run the chat page's closeChat script.
 * It then finishes the activity whether or not the script ran.
 */
package com.caldario.epaper.modules.me.ui;

import android.content.DialogInterface;

class CloseChatDialogClickListener implements DialogInterface.OnClickListener {

	final OnlineServiceActivity activity;

	CloseChatDialogClickListener(OnlineServiceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (activity.getWebView() != null) {
			activity.getWebView().loadUrl("javascript:Live800AppConnector.closeChat()");
		}
		activity.finish();
	}
}
