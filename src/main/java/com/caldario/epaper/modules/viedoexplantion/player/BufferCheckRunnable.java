/*
 * While the player's playing flag is false, each run adds one buffering second and reposts itself
 * after 1000 ms; past 15 it shows the buffer dialog instead.
 */
package com.caldario.epaper.modules.viedoexplantion.player;

import android.util.Log;

import com.caldario.epaper.StringResourceIds;

class BufferCheckRunnable implements Runnable
{

	final VodPlayActivity activity;

	BufferCheckRunnable(VodPlayActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void run()
	{
		if (!activity.isPlaying)
		{
			activity.bufferSeconds++;
			Log.d("ListenSpeakVideo", "######缓冲######" + activity.bufferSeconds + "秒");
			// Counts 1 to 15 repost; the run that reaches 16 shows the dialog and ends the chain.
			if (activity.bufferSeconds <= 15)
			{
				activity.handler.postDelayed(this, 1000);
			}
			else
			{
				if (!activity.isFinishing())
				{
					activity.showBufferDialog(activity, activity.getString(StringResourceIds.str_buffer_tips),
							StringResourceIds.str_download_immediately, StringResourceIds.str_later, true);

				}
			}
		}
	}
}
