/*
 * Runnable that initialises the LeCloud player configuration, passing the application context
 * rather than the activity itself.
 */
package com.caldario.epaper.modules.viedoexplantion.player;

import com.lecloud.sdk.config.LeCloudPlayerConfig;

class PlayerInitTask implements Runnable {
    final VodPlayActivity activity;

    PlayerInitTask(VodPlayActivity vodPlayActivity) {
        this.activity = vodPlayActivity;
    }

    @Override
    public void run() {
        LeCloudPlayerConfig.init(activity.getApplicationContext());
    }
}
