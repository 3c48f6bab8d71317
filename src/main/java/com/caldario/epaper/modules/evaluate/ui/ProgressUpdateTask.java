/*
 * Posted from onScoreChanged to redraw word progress as currentIndex + 1, capped at the word
 * count.
 */
package com.caldario.epaper.modules.evaluate.ui;

final class ProgressUpdateTask implements Runnable {
    private final WordReadActivity activity;

    ProgressUpdateTask(WordReadActivity wordReadActivity) {
        activity = wordReadActivity;
    }

    @Override
    public void run() {
        int index = activity.evaluator.currentIndex + 1;
        activity.showScore((index > activity.words.size() ? activity.words.size() : index), activity.words.size());
    }
}
