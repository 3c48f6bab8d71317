/*
 * Adapts Volley's error listener to a RequestCallback, handing each VolleyError unchanged to
 * failed. There is no null check, so the callback must be set.
 */
package com.caldario.epaper.modules.epaper.api;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.caldario.mobilelib.callback.RequestCallback;

final class ErrorRelay implements ErrorListener {

    final RequestCallback callback;

    ErrorRelay(final RequestCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        callback.failed(error);
    }
}
