/*
 * Player skin callback that ends playback when a state is chosen. It returns RESULT_OK with the
 * chosen state under KEY_MASTER_STATE and the current playId, the same result shape
 * BackPressHandler builds with a fixed state of 0.
 */
package com.caldario.epaper.modules.viedoexplantion.player;

import android.app.Activity;
import android.content.Intent;

class PlaybackExitListener implements com.lecloud.skin.ui.view.UiView {
    final VodPlayActivity activity;

    PlaybackExitListener(VodPlayActivity vodPlayActivity) {
        this.activity = vodPlayActivity;
    }

    @Override
    public void onStateSelected(int i) {
        Intent localIntent = new Intent();
        localIntent.putExtra("KEY_MASTER_STATE", i);
        localIntent.putExtra("INTENT_FLAG_ID", this.activity.playId);
        activity.setResult(Activity.RESULT_OK, localIntent);
        activity.finish();
    }
}
