/*
 * Intercepts a load result. Success hands the list and the outer callback to
 * showStartOrResumeDialog, so the dialog, not this class, decides what the outer callback
 * receives. Both failures pass straight through.
 */
package com.caldario.epaper.modules.evaluate.ui;

import com.caldario.mobilelib.callback.RequestCallback;

import java.util.ArrayList;

final class ResultForwardCallback extends RequestCallback {
    private final BaseSpeechActivity activity;
    private final RequestCallback callback;

    ResultForwardCallback(BaseSpeechActivity activity, RequestCallback requestCallback) {
        this.activity = activity;
        this.callback = requestCallback;
    }

    @Override
    public void success(Object result) {
        // The result is cast to ArrayList before it is handed to the dialog.
        activity.showStartOrResumeDialog((ArrayList) result, callback);
    }

    @Override
    public void failed(int status, Object obj) {
        callback.failed(status, obj);
    }

    @Override
    public void failed(Object obj) {
        callback.failed(obj);
    }
}
