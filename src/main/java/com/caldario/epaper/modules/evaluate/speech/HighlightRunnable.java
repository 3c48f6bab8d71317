/*
 * RepeatLoopThread posts this for each item. It highlights the sentence at the controller's
 * currentIndex, read at run time rather than at post time.
 */
package com.caldario.epaper.modules.evaluate.speech;

class HighlightRunnable implements Runnable {
    final RepeatLoopThread parent;

    HighlightRunnable(RepeatLoopThread repeatLoopThread) {
        this.parent = repeatLoopThread;
    }

    @Override
    public void run() {
        parent.controller.speechView.highlightSentence(parent.controller.currentIndex);

    }
}
