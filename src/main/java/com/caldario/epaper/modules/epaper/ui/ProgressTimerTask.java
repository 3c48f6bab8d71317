/*
 * One timer tick of the scoring progress. Each run hides the bottom views on the UI thread and
 * advances the activity's retryCount shown on the seek bar. Once skipUpload is set, the task
 * cancels itself and finishes recording with its autoFinish flag.
 */
package com.caldario.epaper.modules.epaper.ui;

import java.util.TimerTask;

class ProgressTimerTask extends TimerTask {
    final ListenSpeakWorkActivity activity;
    final boolean autoFinish;
    
    ProgressTimerTask(ListenSpeakWorkActivity activity, boolean autoFinish) {
        this.activity = activity;
        this.autoFinish = autoFinish;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new HideBottomViewsRunnable(this));
        activity.retryCount++;
        activity.makeScoreSeekBar.setProgress(activity.retryCount);
        // The counter wraps: with a maximum of 10, ticks show 1 to 10, then retryCount resets to
        // 0, so the next tick shows 1.
        if (activity.retryCount >= activity.makeScoreSeekBar.getMax()) {
            activity.retryCount = 0;
        }

        if (activity.skipUpload) {
            cancel();
            activity.finishRecording(autoFinish);
        }
    }
}
