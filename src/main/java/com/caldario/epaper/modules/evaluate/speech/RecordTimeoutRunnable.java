/*
 * Scheduled for audioDuration ms after recording starts, and it stops the recording then unless
 * the controller has already stopped.
 */
package com.caldario.epaper.modules.evaluate.speech;

class RecordTimeoutRunnable implements Runnable {
    final SentenceRecordRunnable startTask;

    RecordTimeoutRunnable(SentenceRecordRunnable startTask) {
        this.startTask = startTask;
    }

    @Override
    public void run() {
        if (startTask.controller.isStopped()) {
            return;
        }
        startTask.controller.stopRecord();
    }
}
