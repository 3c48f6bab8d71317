package com.caldario.epaper.modules.epaper.api;

/**
 * Reports on the main thread that saving the work failed.
 */
class SaveFailedNotifier implements Runnable {
    final SaveWorkTask task;

    SaveFailedNotifier(SaveWorkTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.callback.failed(-1, "作业保存失败");
    }
}
