/*
 * Posted to the handler when the auto-loop pass runs past the last sentence, and it reports that
 * through onEvaluateStart only when a result callback is set.
 */
package com.caldario.epaper.modules.evaluate.speech;

class LoopCompleteRunnable implements Runnable {
    final PlayLoopThread playLoop;

    LoopCompleteRunnable(PlayLoopThread playLoop) {
        this.playLoop = playLoop;
    }

    @Override
    public void run() {
        if (playLoop.controller.resultCallback != null) {
            playLoop.controller.resultCallback.onEvaluateStart();
        }
    }
}
