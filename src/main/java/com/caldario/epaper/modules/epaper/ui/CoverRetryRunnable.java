/*
 * Deferred step that runs prepareCover for the task's holder after no cached blurred cover was
 * found.
 */
package com.caldario.epaper.modules.epaper.ui;

class CoverRetryRunnable implements Runnable {
    final CoverBitmapTask task;

    CoverRetryRunnable(final CoverBitmapTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.bookcase.prepareCover(task.coverInfo);
    }

}
