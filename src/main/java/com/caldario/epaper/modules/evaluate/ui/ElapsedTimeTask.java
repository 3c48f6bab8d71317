/*
 * Timer task that adds one to the activity's elapsedTime on each run, so the counter counts timer
 * periods.
 */
package com.caldario.epaper.modules.evaluate.ui;

import java.util.TimerTask;

final class ElapsedTimeTask extends TimerTask {
    private final BaseSpeechActivity activity;

    ElapsedTimeTask(BaseSpeechActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.elapsedTime++;
    }
}
