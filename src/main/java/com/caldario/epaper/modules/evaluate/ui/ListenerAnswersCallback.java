/*
 * Chain step that restores sentences. A non-null list replaces speechEvaluator.sentences, and
 * every outcome then continues with requestAnswers using the same key.
 */
package com.caldario.epaper.modules.evaluate.ui;

import com.caldario.mobilelib.callback.RequestCallback;

import java.util.ArrayList;

final class ListenerAnswersCallback extends RequestCallback {

    private final BaseListenerWorkActivity activity;
    private final String remoteCacheKey;

    ListenerAnswersCallback(BaseListenerWorkActivity listenerWorkActivity, String remoteCacheKey) {
        activity = listenerWorkActivity;
        this.remoteCacheKey = remoteCacheKey;
    }

    @Override
    public void success(Object result) {
        ArrayList workAnswers = (ArrayList) result;
        // A null result keeps the current sentences, but the chain still moves on.
        if (workAnswers != null) {
            activity.speechEvaluator.sentences = workAnswers;
        }

        activity.requestAnswers(remoteCacheKey);
    }

    @Override
    public void failed(final int status, Object obj) {
        // The failure that carries a status funnels into the plain failure, so both continue the
        // chain the same way.
        failed(null);
    }

    @Override
    public void failed(Object result) {
        activity.requestAnswers(remoteCacheKey);
    }
}
