/*
 * Forwards success and both failed overloads to the wrapped callback, with their arguments
 * unchanged.
 */
package com.caldario.epaper.modules.evaluate.ui;

import com.caldario.mobilelib.callback.RequestCallback;

final class DelegatingCallback extends RequestCallback {
    private final RequestCallback callback;
    private final BaseSpeechActivity activity;

    DelegatingCallback(BaseSpeechActivity activity, RequestCallback callback) {
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public void success(Object result) {
        callback.success(result);
    }

    @Override
    public void failed(int status, Object obj) {
        // Status and payload pass through untouched, so the wrapped callback sees the same failure
        // details.
        callback.failed(status, obj);
    }

    @Override
    public void failed(Object obj) {
        callback.failed(obj);
    }
}
