package com.caldario.epaper.util;

/**
 * Reports a failed read (nothing stored under the key, or unreadable) to the load's callback.
 */
class IoFailureRunnable implements Runnable {
    final LoadSerializableTask task;
    final Exception error;

    IoFailureRunnable(LoadSerializableTask task, Exception error) {
        this.task = task;
        this.error = error;
    }

    @Override
    public void run() {
        this.task.callback.failed(-1, this.error);
    }
}
