/*
 * Turns skin UI callbacks into actions on the owning view's player and host activity: orientation
 * requests, rate switching, seeking by fraction, play and pause toggling, and passing definition
 * choices to the view's hook. It reads the view's package-private player, controller and rate map
 * directly.
 */
package com.lecloud.skin.videoview.vod;

import android.app.Activity;
import android.content.Context;

import com.lecloud.skin.ui.VodUIListener;
import com.lecloud.skin.ui.impl.LetvVodUICon;

import java.util.ArrayList;

class VodUiListener implements VodUIListener {
    final VodSkinView videoView;
    final Context context;

    VodUiListener(VodSkinView videoView, Context context) {
        this.videoView = videoView;
        this.context = context;
    }

    @Override
    public void onOrientationChanged(final int orientation) {
        // The orientation is applied only when the context is an Activity; any other context
        // ignores the request.
        if (context instanceof Activity)
            ((Activity) context).setRequestedOrientation(orientation);
    }

    @Override
    public void onPlayPause() {
    }

    @Override
    public void onSeek(int progress) {
        // progress is an index into the rate map's key order, so with keys A, B, C a progress of 1
        // selects B; the position is saved first so that event 208 can restore it after the source
        // switch.
        if (videoView.rateUrls != null && videoView.rateUrls.size() > 0) {
            videoView.savePosition();
            String key = new ArrayList<>(videoView.rateUrls.keySet()).get(progress);
            videoView.player.setDataSourceByRate(key);
        }
    }

    @Override
    public void onSpeedChanged(float percent) {
        if (videoView.player != null) {
            // percent is a fraction of the duration: a duration of 200000 and 0.25 give position
            // 50000, rounded down.
            long position = (long) Math.floor(videoView.player.getDuration() * percent);
            videoView.player.seekTo(position);
            // A paused player is retried and a stopped one started; the seek-bar update casts the
            // controller to LetvVodUICon.
            if (videoView.isPaused()) videoView.player.retry();
            else if (!videoView.player.isPlaying()) videoView.player.start();
            ((LetvVodUICon) videoView.uiController).updateSeekPosition((int) position);
        }
    }

    @Override
    public void onPlayStart() {
        // A paused player is rewound to 0 and retried rather than resumed in place.
        if (videoView.player.isPlaying()) videoView.player.pause();
        else if (videoView.isPaused()) {
            videoView.player.seekTo(0);
            videoView.player.retry();
        } else videoView.player.start();
    }

    @Override
    public void onDefinitionChanged(int progress) {
        videoView.onUiAction(progress);
    }

    @Override
    public void onTimeChanged(int progress) {
    }
}
