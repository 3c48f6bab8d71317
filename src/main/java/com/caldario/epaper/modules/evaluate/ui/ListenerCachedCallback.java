/*
 * Chain step that restores timing recorders. A non-null list replaces speechEvaluator.recorders,
 * and success or either failure then calls sendRecord with the same key.
 */
package com.caldario.epaper.modules.evaluate.ui;

import com.caldario.mobilelib.callback.RequestCallback;

import java.util.ArrayList;

final class ListenerCachedCallback extends RequestCallback{
    private final String remoteCacheKey;
    private final BaseListenerWorkActivity activity;

    ListenerCachedCallback(BaseListenerWorkActivity listenerWorkActivity, String remoteCacheKey) {
        this.activity = listenerWorkActivity;
        this.remoteCacheKey = remoteCacheKey;
    }

    @Override
    public void success(Object result) {
        ArrayList timingRecorders = (ArrayList) result;
        // Null keeps whatever recorders the evaluator already holds.
        if (timingRecorders != null) {
            activity.speechEvaluator.recorders = timingRecorders;
        }

        activity.sendRecord(remoteCacheKey);
    }

    @Override
    public void failed(final int status, Object obj) {
        // The failure that carries a status drops its arguments and takes the plain failure path.
        failed(null);
    }

    @Override
    public void failed(Object result) {
        activity.sendRecord(remoteCacheKey);
    }
}
