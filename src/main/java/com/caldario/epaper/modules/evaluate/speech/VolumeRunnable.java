/*
 * Passes a volume value to the callback through onScoreChanged on the thread it is posted to, so
 * that callback carries volume levels as well as scores.
 */
package com.caldario.epaper.modules.evaluate.speech;

class VolumeRunnable implements Runnable {
    final ListenRepeatController controller;
    final float volume;

    VolumeRunnable(ListenRepeatController controller, float volume) {
        this.controller = controller;
        this.volume = volume;
    }

    @Override
    public void run() {
        controller.callback.onScoreChanged(volume);
    }
}
