package com.caldario.epaper.modules.epaper.api;

/**
 * Reports on the main thread that the work package path is empty.
 */
class ZipPathEmptyNotifier implements Runnable {
    final SaveWorkTask task;

    ZipPathEmptyNotifier(SaveWorkTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.callback.failed(-3, "作业包路径为空");
    }
}
