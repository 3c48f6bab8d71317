/*
 * Once the media player is prepared, starts playback and, for a positive start position, seeks
 * there so the video resumes where it stopped; zero or a negative value plays from the start.
 */
package com.caldario.epaper.modules.epaper.ui;

import android.media.MediaPlayer;

final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    final ListenSpeakVideoActivity activity;
    private int startPosition = 0;

    public VideoPreparedListener(ListenSpeakVideoActivity activity, int startPosition) {
        this.activity = activity;
        this.startPosition = startPosition;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        activity.mediaPlayer.start();
        if (this.startPosition > 0) {
            activity.mediaPlayer.seekTo(this.startPosition);
        }
    }
}
