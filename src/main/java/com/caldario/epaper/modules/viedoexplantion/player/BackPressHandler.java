/*
 * Handles a go-back request from the video player. It stops and releases the static video view
 * held on VodPlayActivity, returns RESULT_OK with state 0 and the activity's playId, then finishes
 * the activity.
 */
package com.caldario.epaper.modules.viedoexplantion.player;

import android.app.Activity;
import android.content.Intent;

import com.caldario.mobilelib.listener.GoBackListener;

class BackPressHandler implements GoBackListener {
    final VodPlayActivity activity;

    BackPressHandler(VodPlayActivity vodPlayActivity) {
        this.activity = vodPlayActivity;
    }

    @Override
    public void goBack() {
        if (VodPlayActivity.videoView != null) {
            VodPlayActivity.videoView.stopAndRelease();
        }
        Intent localIntent = new Intent();
        localIntent.putExtra("KEY_MASTER_STATE", 0);
        localIntent.putExtra("INTENT_FLAG_ID", this.activity.playId);
        activity.setResult(Activity.RESULT_OK, localIntent);
        activity.finish();
    }
}
