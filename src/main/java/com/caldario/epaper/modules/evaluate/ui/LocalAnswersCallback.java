/*
 * First step of WordReadActivity's resume chain, used when a local answer folder exists. A
 * non-null result becomes evaluator.recorders, and every outcome then continues with
 * loadCachedAnswers to fetch the saved answers.
 */
package com.caldario.epaper.modules.evaluate.ui;

import com.caldario.mobilelib.callback.RequestCallback;

import java.util.ArrayList;

final class LocalAnswersCallback extends RequestCallback {
    private final WordReadActivity activity;
    private final String remoteCacheKey;

    LocalAnswersCallback(WordReadActivity wordReadActivity, String remoteCacheKey) {
        activity = wordReadActivity;
        this.remoteCacheKey = remoteCacheKey;
    }

    @Override
    public void success(Object result) {
        ArrayList workAnswers = (ArrayList) result;
        if (workAnswers != null) {
            // Null keeps the evaluator's existing recorders.
            activity.evaluator.recorders = workAnswers;
        }
        activity.loadCachedAnswers(remoteCacheKey);
    }

    @Override
    public void failed(final int status, Object obj) {
        // The failure that carries a status ignores its arguments and joins the plain failure
        // path.
        failed(null);
    }

    @Override
    public void failed(Object result) {
        activity.loadCachedAnswers(remoteCacheKey);
    }

}
