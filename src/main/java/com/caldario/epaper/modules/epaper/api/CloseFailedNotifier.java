package com.caldario.epaper.modules.epaper.api;

/**
 * Reports on the main thread that closing the file failed.
 */
class CloseFailedNotifier implements Runnable {
    final ReadFileTask task;

    CloseFailedNotifier(ReadFileTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.callback.failed(-3, "文件关闭失败");
    }
}
