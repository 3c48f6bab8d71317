package com.caldario.epaper.modules.epaper.api;

/**
 * Hands the saved record's row id to the callback on the main thread.
 */
class SaveSuccessNotifier implements Runnable {
    final SaveWorkTask task;
    final long rowId;

    SaveSuccessNotifier(SaveWorkTask task, long rowId) {
        this.task = task;
        this.rowId = rowId;
    }

    @Override
    public void run() {
        task.callback.success(rowId);
    }
}
