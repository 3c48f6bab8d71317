/*
 * Maps library results to RequestCallback calls, checking the callback for null first. With no
 * callback, every result is dropped silently.
 */
package com.caldario.epaper.modules.epaper.api;

import com.caldario.libs.utils.volley.BaseRequest.ResponseCallback;
import com.caldario.mobilelib.callback.RequestCallback;

final class NullSafeResponseRelay extends ResponseCallback {

    final RequestCallback callback;

    NullSafeResponseRelay(final RequestCallback callback) {
        this.callback = callback;
    }

    @Override
    public void error(int errorCode, String message) {
        if (callback != null) {
            callback.failed(errorCode, message);
        }
    }

    @Override
    public void success(Object o, int appErrorCode, int webErrorCode, String message) {
        // Success needs both codes to be zero. appErrorCode 4 with webErrorCode 0 yields failed(0,
        // message), so the app code is not passed on.
        if (appErrorCode == 0 && webErrorCode == 0) {
            if (callback != null) {
                callback.success(o);
            }
        } else {
            if (callback != null) {
                callback.failed(webErrorCode, message);
            }
        }
    }
}
