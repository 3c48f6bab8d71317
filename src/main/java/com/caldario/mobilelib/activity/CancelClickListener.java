/*
 * Button handler that only dismisses the dialog, whichever button was pressed.
 */
package com.caldario.mobilelib.activity;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
