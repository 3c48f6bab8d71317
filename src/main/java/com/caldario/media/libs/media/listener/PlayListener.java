package com.caldario.media.libs.media.listener;

import com.caldario.media.libs.media.play.CWMediaPlayerView;

/**
 * Playback events of a CWMediaPlayerView, delivered on the thread that created the view.
 */
public interface PlayListener {

	void onPrepared(CWMediaPlayerView view);

	void onComplete(CWMediaPlayerView view);

	void onStop(CWMediaPlayerView view);

	/**
	 * @param ms        current play position in milliseconds
	 * @param timestamp time stamp of the frame shown
	 */
	void onProgress(long ms, long timestamp);
}
