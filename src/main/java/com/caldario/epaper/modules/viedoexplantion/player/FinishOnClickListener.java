/*
 * Dialog button handler that dismisses the dialog and then finishes the player activity it was
 * built with.
 */
package com.caldario.epaper.modules.viedoexplantion.player;

import android.content.DialogInterface;

class FinishOnClickListener implements DialogInterface.OnClickListener
{

	final VodPlayActivity activity;

	FinishOnClickListener(VodPlayActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
		activity.finish();
	}
}
