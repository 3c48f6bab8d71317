/*
 * Refits the view to the size captured by onSizeChanged, then resumes playback only if that
 * handler paused it and it is still paused.
 */
package com.caldario.media.libs.media.play;

class SizeChangeTask implements Runnable {

	final CWMediaPlayerView view;

	private final int width, height;

	SizeChangeTask(CWMediaPlayerView view, int w, int h) {
		this.view = view;
		width = w;
		height = h;
	}

	public void run() {
		view.updateScale(width, height);
		if ((view.surface.state == CWMediaPlayerView.ST_PLAUSE) && view.pendingResume) {
			view.resume();
			view.pendingResume = false;
		}
	}

}
