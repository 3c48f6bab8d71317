/*
 * Ties video playback to the surface lifecycle of the video screen. When the surface appears, it
 * prepares playback from resumePosition if a video path is set. When the surface goes away, it
 * saves the current position, then stops and releases the player, so a new surface carries on from
 * there. The started flag is cleared on creation and set on destruction.
 */
package com.caldario.epaper.modules.epaper.ui;

import android.util.Log;
import android.view.SurfaceHolder;

final class VideoSurfaceCallback implements SurfaceHolder.Callback {
    final ListenSpeakVideoActivity activity;

    VideoSurfaceCallback(ListenSpeakVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        activity.started = false;
        if (activity.videoPath != null) {
            activity.preparePlayback(activity.resumePosition);
            Log.d("ListenVideo", "##########surfaceCreated##################");
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        activity.started = true;
        Log.d("ListenVideo", "##########surfaceDestroyed##################");
        try {
            // The position is saved and the player released only while it is playing; any
            // exception thrown here is caught and ignored.
            if (activity.mediaPlayer.isPlaying()) {
                activity.resumePosition = activity.mediaPlayer.getCurrentPosition();
                activity.mediaPlayer.stop();
                activity.mediaPlayer.reset();
                activity.mediaPlayer.release();
            }
        } catch (Exception e) {
        }
    }
}
