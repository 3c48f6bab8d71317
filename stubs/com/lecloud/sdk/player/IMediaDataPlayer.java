// Stand-in for the LeCloud video SDK's IMediaDataPlayer (vendor SDK, not served).
package com.lecloud.sdk.player;

import android.os.Bundle;

public interface IMediaDataPlayer {
	Bundle getReportParams();

	void setDataSourceByRate(String rate);

	long getDuration();

	long getCurrentPosition();

	boolean isPlaying();

	void retry();

	void seekTo(long position);

	void start();

	void pause();

	/** 5 while paused. */
	int getStatus();
}
