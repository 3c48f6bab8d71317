/*
 * Repeats the callback on the main looper by reposting itself after each tick. start and stop
 * toggle a flag that run checks before it ticks.
 */
package com.lecloud.skin.ui.utils.timer;

import android.os.Handler;
import android.os.Looper;

/**
 * Calls the callback every delayMills on the main thread between start and stop.
 */
public class ProgressTimer implements Runnable {
    private final ProgressCallback callback;
    private final long delayMills;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean running;

    public ProgressTimer(ProgressCallback callback, long delayMills) {
        this.callback = callback;
        this.delayMills = delayMills;
    }

    /**
     * The flag stops a second start from posting a second loop. The first tick comes one delay
     * after start, not at once.
     */
    public void start() {
        if (!running) {
            running = true;
            handler.postDelayed(this, delayMills);
        }
    }

    public void stop() {
        running = false;
        handler.removeCallbacks(this);
    }

    @Override
    public void run() {
        if (running) {
            callback.onTick();
            handler.postDelayed(this, delayMills);
        }
    }
}
