/*
 * Runs on the store's handler and passes the loaded value to the task's callback, which the task
 * checks for null before posting.
 */
package com.caldario.epaper.util;

class LoadSuccessNotifier implements Runnable {
    final LoadSerializableTask task;
    final Object value;

    LoadSuccessNotifier(LoadSerializableTask task, Object value) {
        this.task = task;
        this.value = value;
    }

    @Override
    public void run() {
        this.task.callback.success(this.value);
    }
}
