package com.caldario.epaper.modules.epaper.api;

/**
 * Hands the text read to the callback on the main thread.
 */
class ReadSuccessNotifier implements Runnable {
    final ReadFileTask task;
    final StringBuffer text;

    ReadSuccessNotifier(ReadFileTask task, StringBuffer text) {
        this.task = task;
        this.text = text;
    }

    @Override
    public void run() {
        task.callback.success(text.toString());
    }
}
