/*
 * Click handler that opens the video download screen for the player's videoVuid with request code
 * 1009, the same launch ConfirmDialogListener performs but without a dialog to dismiss.
 */
package com.caldario.epaper.modules.viedoexplantion.player;

import android.view.View;

import com.caldario.epaper.StringResourceIds;
import com.caldario.epaper.modules.viedoexplantion.utils.VideoActivityLauncher;
import com.caldario.mobilelib.listener.ClickListener;

class RetryClickListener extends ClickListener {
    final VodPlayActivity activity;

    RetryClickListener(VodPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void avertRepeatOnClick(View view) {
        VideoActivityLauncher.startVideoDownload(StringResourceIds.go_back, this.activity, this.activity.videoVuid, 1009);
    }
}
