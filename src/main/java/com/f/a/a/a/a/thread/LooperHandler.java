/*
 * Handler bound to a given HandlerThread's looper that keeps the thread so owners can quit or join
 * it.
 */
package com.f.a.a.a.a.thread;

import android.os.Handler;
import android.os.HandlerThread;

public class LooperHandler extends Handler {
    private HandlerThread thread;

    public LooperHandler(HandlerThread thread) {
        super(thread.getLooper());
        this.thread = thread;
    }

    public HandlerThread getThread() {
        return thread;
    }
}
