/*
 * Filters the QR resource response. Transport errors and any nonzero code go to the two-argument
 * failed with a code and description. Only when both codes are zero does the parsed response reach
 * success.
 */
package com.caldario.epaper.modules.scan.request;

import com.caldario.libs.utils.volley.BaseRequest;
import com.caldario.mobilelib.callback.RequestCallback;

final class ResponseForwarder extends BaseRequest.ResponseCallback {
    final RequestCallback listener;

    ResponseForwarder(RequestCallback requestCallback) {
        this.listener = requestCallback;
    }

    @Override
    public void error(int errorCode, String errorMessage) {
        listener.failed(errorCode, errorMessage);
    }

    @Override
    public void success(Object response, int activityCode, int responseCode, String description) {
        // The code passed on is responseCode even when only activityCode is nonzero, so a check
        // such as QrResourceCallback's 5001 tests the response code.
        if (activityCode != 0 || responseCode != 0) {
            listener.failed(responseCode, description);
            return;
        }
        listener.success(response);
    }
}
