/*
 * Forwards every player state callback to the activity's three handlers in a fixed order: status,
 * state, then event; only the state handler has a body.
 */
package com.caldario.epaper.modules.viedoexplantion.player;

import android.os.Bundle;

import com.lecloud.sdk.videoview.VideoViewListener;

class VideoStateListener implements VideoViewListener
{

	final VodPlayActivity activity;

	VideoStateListener(VodPlayActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onStateResult(int event, Bundle bundle)
	{
		activity.onPlayerStatus(event, bundle);
		activity.onPlayerState(event, bundle);
		activity.onPlayerEvent(event, bundle);
	}
}
