/*
 * Dialog button listener that keeps a reference to an OnlineServiceActivity but does nothing when
 * clicked.
 */
package com.caldario.epaper.modules.me.ui;

import android.content.DialogInterface;

class CancelDialogClickListener implements DialogInterface.OnClickListener {

	final OnlineServiceActivity activity;

	CancelDialogClickListener(OnlineServiceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
