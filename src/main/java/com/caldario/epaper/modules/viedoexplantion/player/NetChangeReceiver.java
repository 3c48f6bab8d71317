/*
 * Handles the player's network-change broadcasts: when the extra gives type 2 and no downloaded
 * copy of the video exists, it pauses the shared video view and asks whether to keep watching.
 */
package com.caldario.epaper.modules.viedoexplantion.player;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.caldario.epaper.StringResourceIds;

class NetChangeReceiver extends BroadcastReceiver
{

	final VodPlayActivity activity;

	NetChangeReceiver(VodPlayActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent)
	{
		// A missing extra reads as 3, which goes to the default case and does nothing.
		int net_type = intent.getIntExtra("net_type", 3);
		switch (net_type)
		{
		case 2:
			if (!activity.isLocalVideoReady())
			{
				if (VodPlayActivity.videoView != null)
				{
					VodPlayActivity.videoView.onPause();
				}
				activity.showNetDialog(activity, activity.getString(StringResourceIds.str_later),
						StringResourceIds.str_continue_watch, StringResourceIds.str_cancel_watch);
			}
			break;
		default:
			break;
		}
	}
}
