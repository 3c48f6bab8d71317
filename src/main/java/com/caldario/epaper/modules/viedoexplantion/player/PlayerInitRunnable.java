/*
 * Deferred task that initialises the LeCloud player configuration with the player activity's
 * application context.
 */
package com.caldario.epaper.modules.viedoexplantion.player;

import com.lecloud.sdk.config.LeCloudPlayerConfig;

class PlayerInitRunnable implements Runnable
{

	final VodPlayActivity activity;

	PlayerInitRunnable(VodPlayActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void run()
	{
		LeCloudPlayerConfig.init(this.activity.getApplicationContext());
	}
}
