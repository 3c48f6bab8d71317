/*
 * Displays, as soon as the activity is created, a message dialog with the token-expired text and a
 * single confirm button. Confirming dismisses the dialog and posts a DelayedRunnable to a
 * LogoutHandler built for this activity, so the follow-up work runs from the main-thread queue
 * rather than inside the click callback.
 */
package com.caldario.epaper.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;

import com.caldario.epaper.StringResourceIds;
import com.caldario.mobilelib.widget.MessageDialog;

/**
 * Shown when a request fails with an authentication error: the login has expired, and
 * confirming logs out.
 */
public class DialogActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final LogoutHandler handler = new LogoutHandler(this);
		MessageDialog dialog = new MessageDialog(this, false, false);
		dialog.setMessage(StringResourceIds.token_expire);
		dialog.setPositiveButton(StringResourceIds.confirm, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface d, int which) {
				d.dismiss();
				handler.post(new DelayedRunnable(handler));
			}
		});
		// With cancelling turned off, the back key and outside taps cannot close the dialog; the
		// only way out is the confirm button.
		dialog.setCancelable(false);
		dialog.show();
	}
}
