/*
 * Runnable posted by the progress listener that copies the player's duration, current position and
 * playing flag into the UI controller.
 */
package com.lecloud.skin.videoview.vod;

class ProgressUpdater implements Runnable {
    final PlayerProgressListener progressListener;

    ProgressUpdater(PlayerProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    @Override
    public void run() {
        // Fields are read through the listener at run time, so the values come from the view's
        // current player rather than a snapshot.
        progressListener.videoView.uiController.setDuration(progressListener.videoView.player.getDuration());
        progressListener.videoView.uiController.setCurrentPosition(progressListener.videoView.player.getCurrentPosition());
        progressListener.videoView.uiController.setPlayState(progressListener.videoView.player.isPlaying());
    }
}
