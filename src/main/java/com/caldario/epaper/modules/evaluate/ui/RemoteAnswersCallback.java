/*
 * Restores saved work answers and then fetches the word list. A non-null result becomes
 * evaluator.workAnswers, and its size becomes both currentIndex and the start position handed to
 * fetchWords.
 */
package com.caldario.epaper.modules.evaluate.ui;

import com.caldario.mobilelib.callback.RequestCallback;

import java.util.ArrayList;

final class RemoteAnswersCallback extends RequestCallback {
    private final WordReadActivity activity;
    private final String remoteCacheKey;

    RemoteAnswersCallback(WordReadActivity wordReadActivity, String remoteCacheKey) {
        activity = wordReadActivity;
        this.remoteCacheKey = remoteCacheKey;
    }

    @Override
    public void success(Object result) {
        ArrayList workAnswers = (ArrayList) result;
        int index = 0;
        if (workAnswers != null) {
            activity.evaluator.workAnswers = workAnswers;
            index = workAnswers.size();
            activity.evaluator.currentIndex = index;
        }
        // For example, 4 saved answers pass position 4, so showWord submits at once when there are
        // 4 or fewer words.
        activity.fetchWords(remoteCacheKey, index);
    }

    @Override
    public void failed(final int status, Object obj) {
        // This failure passes 0 but leaves currentIndex as it was; only the plain failure also
        // resets it to 0.
        activity.fetchWords(remoteCacheKey, 0);
    }

    @Override
    public void failed(Object result) {
        activity.evaluator.currentIndex = 0;
        activity.fetchWords(remoteCacheKey, 0);
    }

}
