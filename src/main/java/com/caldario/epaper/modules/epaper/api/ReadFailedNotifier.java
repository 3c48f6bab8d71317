package com.caldario.epaper.modules.epaper.api;

/**
 * Reports on the main thread that reading the file failed.
 */
class ReadFailedNotifier implements Runnable {
    final ReadFileTask task;

    ReadFailedNotifier(ReadFileTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.callback.failed(-2, "文件读取失败");
    }
}
