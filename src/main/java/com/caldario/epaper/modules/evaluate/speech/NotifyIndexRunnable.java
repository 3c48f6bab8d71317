/*
 * Reports an index to the result callback through onScoreChanged, has the view play that sentence,
 * and, only when autoPlay is set, calls updateCurrentSpeech(true) on the controller.
 */
package com.caldario.epaper.modules.evaluate.speech;

class NotifyIndexRunnable implements Runnable {
    final SpeechController controller;
    final int index;
    final boolean autoPlay;

    NotifyIndexRunnable(SpeechController controller, int index, boolean autoPlay) {
        this.controller = controller;
        this.index = index;
        this.autoPlay = autoPlay;
    }

    @Override
    public void run() {
        controller.resultCallback.onScoreChanged(index);
        controller.speechView.playSentence(index);
        if (autoPlay) {
            controller.updateCurrentSpeech(true);
        }
    }
}
