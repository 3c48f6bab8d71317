/*
 * Timer callback that posts a progress refresh to the view on each tick, but only while both the
 * UI controller and the player exist.
 */
package com.lecloud.skin.videoview.vod;

import com.lecloud.skin.ui.utils.timer.ProgressCallback;

class PlayerProgressListener implements ProgressCallback {
    final VodSkinView videoView;

    PlayerProgressListener(VodSkinView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onTick() {
        if (videoView.uiController != null && videoView.player != null) {
            videoView.post(new ProgressUpdater(this));
        }
    }
}
