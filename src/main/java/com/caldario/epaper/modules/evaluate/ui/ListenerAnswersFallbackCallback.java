/*
 * Chain step that restores saved work answers before loading resources. A non-null list becomes
 * speechEvaluator.workAnswers and sets currentIndex to its size. A failure resets recorders and
 * sentences to empty lists. Every path then ends in loadResource with the same key.
 */
package com.caldario.epaper.modules.evaluate.ui;

import com.caldario.mobilelib.callback.RequestCallback;

import java.util.ArrayList;

final class ListenerAnswersFallbackCallback extends RequestCallback {
    private final BaseListenerWorkActivity activity;
    private final String remoteCacheKey;

    ListenerAnswersFallbackCallback(BaseListenerWorkActivity listenerWorkActivity, String remoteCacheKey) {
        activity = listenerWorkActivity;
        this.remoteCacheKey = remoteCacheKey;
    }

    @Override
    public void success(Object result) {
        ArrayList workAnswers = (ArrayList) result;
        if (workAnswers != null) {
            activity.speechEvaluator.workAnswers = workAnswers;
            // With 3 saved answers, currentIndex becomes 3, and the progress display shows that as
            // 4.
            activity.speechEvaluator.currentIndex = workAnswers.size();
        }

        activity.loadResource(remoteCacheKey);
    }

    @Override
    public void failed(final int status, Object obj) {
        failed(null);
    }

    @Override
    public void failed(Object result) {
        // On failure, any partly restored recorders and sentences are replaced with empty lists.
        activity.speechEvaluator.recorders = new ArrayList<>();
        activity.speechEvaluator.sentences = new ArrayList<>();
        activity.loadResource(remoteCacheKey);
    }
}
