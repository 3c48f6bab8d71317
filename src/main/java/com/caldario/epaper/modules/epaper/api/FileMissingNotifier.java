package com.caldario.epaper.modules.epaper.api;

/**
 * Reports on the main thread that the file to read does not exist.
 */
class FileMissingNotifier implements Runnable {
    final ReadFileTask task;

    FileMissingNotifier(ReadFileTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.callback.failed(-1, "文件不存在");
    }
}
