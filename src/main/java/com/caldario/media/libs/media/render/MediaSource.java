package com.caldario.media.libs.media.render;

/**
 * Source of the frames a player view renders.
 */
public interface MediaSource {

	int getVideoWidth();

	int getVideoHeight();

	int getBackgroundColor();

	/**
	 * Current play position in seconds.
	 */
	double getCurrentTime();
}
