/*
 * Self-rescheduling one-second tick. While mediaPlayer is playing, it sends position and duration
 * to playerBottomUi and records resumePosition.
 */
package com.caldario.epaper.modules.epaper.ui;

/**
 * Runnable that periodically updates the playback progress bar.
 */
class PlaybackProgressRunnable implements Runnable {
    final ListenSpeakVideoActivity activity;

    PlaybackProgressRunnable(ListenSpeakVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.mediaPlayer != null && activity.mediaPlayer.isPlaying()) {
            activity.playerBottomUi.updateProgress(activity.mediaPlayer.getCurrentPosition(), activity.mediaPlayer.getDuration());
            activity.resumePosition = activity.mediaPlayer.getCurrentPosition();
        }
        // The runnable is reposted even when playback is paused or the player is null, so the tick
        // runs until it is removed from handler.
        activity.handler.postDelayed(this, 1000L);
    }
}
