package com.caldario.epaper.modules.epaper.api;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.caldario.mobilelib.callback.RequestCallback;

/**
 * Passes a transport-level Volley error unchanged to the wrapped callback, if there is one.
 */
final class ErrorRelay2 implements ErrorListener {

    final RequestCallback callback;

    ErrorRelay2(final RequestCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (callback != null) {
            callback.failed(error);
        }
    }
}
