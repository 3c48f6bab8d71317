/*
 * Relays every outcome of the submit-work request unchanged to the caller's RequestCallback:
 * success data and both failure forms, with or without a code, pass straight through, so the
 * caller sees exactly what this callback received.
 */
package com.caldario.epaper.modules.epaper.api;

import com.caldario.mobilelib.callback.RequestCallback;

/**
 * Hands the submit-work reply on to the caller's callback.
 */
class SubmitWorkCallback extends RequestCallback {
    final EpaperRequestManager owner;
    final RequestCallback callback;

    SubmitWorkCallback(EpaperRequestManager owner, RequestCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void success(Object data) {
        callback.success(data);
    }

    @Override
    public void failed(Object error) {
        callback.failed(error);
    }

    @Override
    public void failed(int code, Object error) {
        callback.failed(code, error);
    }
}
