/*
 * Closes the MessageDialog given at construction, not the DialogInterface passed to onClick, when
 * the button is pressed; nothing is wiped.
 */
package com.caldario.epaper.modules.me.ui;

import android.content.DialogInterface;

import com.caldario.mobilelib.widget.MessageDialog;

class WipeCacheDismissDialogListener implements DialogInterface.OnClickListener {

	final MessageDialog dialog;
	final WipeCacheActivity activity;

	WipeCacheDismissDialogListener(WipeCacheActivity activity, MessageDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	public void onClick(DialogInterface dialog, int which) {
		this.dialog.dismiss();
	}
}
