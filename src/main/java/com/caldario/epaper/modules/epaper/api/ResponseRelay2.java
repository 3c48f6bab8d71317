/*
 * Converts library response callbacks into RequestCallback calls. Errors and nonzero codes reach
 * failed, and clean results reach success. A null callback throws on any result.
 */
package com.caldario.epaper.modules.epaper.api;

import com.caldario.libs.utils.volley.BaseRequest.ResponseCallback;
import com.caldario.mobilelib.callback.RequestCallback;

final class ResponseRelay2 extends ResponseCallback {

    final RequestCallback callback;

    ResponseRelay2(final RequestCallback callback) {
        this.callback = callback;
    }

    @Override
    public void error(int errorCode, String message) {
        callback.failed(errorCode, message);
    }

    @Override
    public void success(Object o, int appErrorCode, int webErrorCode, String message) {
        // appErrorCode 2 with webErrorCode 0 still fails, but it is reported as failed(0, message)
        // because only webErrorCode is passed.
        if (appErrorCode == 0 && webErrorCode == 0) {
            callback.success(o);
        } else {
            callback.failed(webErrorCode, message);
        }
    }
}
