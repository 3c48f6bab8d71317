/*
 * Posted task that refreshes the sentence progress readout and then switches the evaluator to
 * playing.
 */
package com.caldario.epaper.modules.evaluate.ui;

final class ListenerProgressTask implements Runnable {
    private final BaseListenerWorkActivity activity;

    ListenerProgressTask(BaseListenerWorkActivity listenerWorkActivity) {
        activity = listenerWorkActivity;
    }

    @Override
    public void run() {
        int index = activity.speechEvaluator.currentIndex + 1;
        // currentIndex is zero-based, so one is added and the result is capped at the sentence
        // count. With 5 sentences and currentIndex 5, the display shows 5 of 5, not 6.
        activity.showScore((index > activity.sentences.size() ? activity.sentences.size() : index), activity.sentences.size());
        activity.speechEvaluator.setPlaying(true);
    }
}
