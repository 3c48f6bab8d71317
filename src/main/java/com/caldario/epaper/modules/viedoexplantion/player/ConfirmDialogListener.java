/*
 * Dismisses a confirmation dialog, then opens the video download screen for the player's videoVuid
 * with request code 1009.
 */
package com.caldario.epaper.modules.viedoexplantion.player;

import android.content.DialogInterface;

import com.caldario.epaper.StringResourceIds;
import com.caldario.epaper.modules.viedoexplantion.utils.VideoActivityLauncher;

class ConfirmDialogListener implements DialogInterface.OnClickListener {
    final VodPlayActivity activity;

    ConfirmDialogListener(VodPlayActivity vodPlayActivity) {
        this.activity = vodPlayActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Dismissed before launching so the dialog is not left attached to the activity being
        // covered.
        dialogInterface.dismiss();
        VideoActivityLauncher.startVideoDownload(StringResourceIds.go_back, activity, activity.videoVuid, 1009);
    }
}
