// Stand-in for the LeCloud video SDK's IMediaDataVideoView (vendor SDK, not served).
package com.lecloud.sdk.videoview;

import android.content.res.Configuration;
import android.os.Bundle;

public interface IMediaDataVideoView {

	void setVideoViewListener(VideoViewListener listener);

	/** Plays a local file (or URL). */
	void setDataSource(String path);

	/** Plays the cloud video named by the bundle's "uuid" and "vuid". */
	void setDataSource(Bundle bundle);

	void onStart();

	void onResume();

	void onPause();

	void onDestroy();

	void stopAndRelease();

	void onConfigurationChanged(Configuration newConfig);
}
