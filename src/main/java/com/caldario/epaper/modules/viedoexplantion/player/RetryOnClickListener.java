/*
 * Dialog button handler that dismisses the dialog and sets the player's data source again: the
 * local file if one is known, otherwise the stream parameters.
 */
package com.caldario.epaper.modules.viedoexplantion.player;

import android.content.DialogInterface;

class RetryOnClickListener implements DialogInterface.OnClickListener
{

	final VodPlayActivity activity;

	RetryOnClickListener(VodPlayActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
		activity.setPlayerDataSource();
	}
}
