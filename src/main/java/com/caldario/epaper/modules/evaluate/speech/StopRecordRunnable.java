/*
 * Ends a recording begun by StartRecordRunnable: when the controller is stopped it only stops the
 * engine, otherwise stopEvaluate runs the normal end-of-recording handling.
 */
package com.caldario.epaper.modules.evaluate.speech;

class StopRecordRunnable implements Runnable {
    final StartRecordRunnable parent;

    StopRecordRunnable(StartRecordRunnable startRecordRunnable) {
        this.parent = startRecordRunnable;
    }

    @Override
    public void run() {
        if (parent.controller.isStopped())
            parent.controller.evaluateEngine.stop();
        else
            parent.controller.stopEvaluate();
    }
}
