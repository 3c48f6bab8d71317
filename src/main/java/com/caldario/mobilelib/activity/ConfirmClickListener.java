package com.caldario.mobilelib.activity;

import android.content.DialogInterface;

import com.caldario.mobilelib.ui.CWOnTwoConfirmListener;

/**
 * Positive button of AppPaths.showConfirmDialog: closes the dialog and runs the action.
 */
class ConfirmClickListener implements DialogInterface.OnClickListener {

	final CWOnTwoConfirmListener action;

	ConfirmClickListener(CWOnTwoConfirmListener action) {
		this.action = action;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		if (action != null) {
			action.onTwoConfirm(dialog);
		}
	}
}
