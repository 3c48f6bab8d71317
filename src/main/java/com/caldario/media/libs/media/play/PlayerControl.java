/*
 * Player view operations: load a path, set a PlayListener, read the video size, pause and resume.
 */
package com.caldario.media.libs.media.play;

import com.caldario.media.libs.media.listener.PlayListener;

/**
 * Controls of a media player view.
 */
public interface PlayerControl {

	void setData(String path);

	void setOnPlayListener(PlayListener l);

	int getVideoWidth();

	int getVideoHeight();

	void resume();

	void pause();
}
