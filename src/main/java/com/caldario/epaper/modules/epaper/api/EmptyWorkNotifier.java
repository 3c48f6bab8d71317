package com.caldario.epaper.modules.epaper.api;

/**
 * Reports on the main thread that there is no work to save.
 */
class EmptyWorkNotifier implements Runnable {
    final SaveWorkTask task;

    EmptyWorkNotifier(SaveWorkTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.callback.failed(-2, "作业为空");
    }
}
