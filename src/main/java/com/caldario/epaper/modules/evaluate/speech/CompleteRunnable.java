/*
 * RepeatLoopThread posts this to the handler once its loop ends without a stop; it submits the
 * answer with true.
 */
package com.caldario.epaper.modules.evaluate.speech;

class CompleteRunnable implements Runnable {
    final RepeatLoopThread parent;

    CompleteRunnable(RepeatLoopThread repeatLoopThread) {
        this.parent = repeatLoopThread;
    }

    @Override
    public void run() {
        parent.controller.submitAnswer(true);

    }
}
