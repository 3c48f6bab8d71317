/*
 * Replay callback for the skin UI that hands report parameters and retries to the owning view's
 * player.
 */
package com.lecloud.skin.videoview.vod;

import android.os.Bundle;

import com.lecloud.sdk.player.IMediaDataPlayer;
import com.lecloud.skin.ui.view.RePlayListener;

class PlayerControlListener implements RePlayListener {
    final VodSkinView videoView;

    PlayerControlListener(VodSkinView videoView) {
        this.videoView = videoView;
    }

    @Override
    public Bundle getReportParams() {
        return videoView.player.getReportParams();
    }

    @Override
    public void retry() {
        // Saves the position before the retry, so that event 208 in VodSkinView can seek back to
        // it afterwards.
        videoView.savePosition();
        videoView.player.retry();
    }
}
