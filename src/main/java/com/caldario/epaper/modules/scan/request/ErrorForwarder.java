/*
 * Adapts a Volley error callback to a RequestCallback, passing the VolleyError unchanged to the
 * single-argument failed; ScanApi uses it for the QR resource and paper code requests.
 */
package com.caldario.epaper.modules.scan.request;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.caldario.mobilelib.callback.RequestCallback;

final class ErrorForwarder implements Response.ErrorListener {
    final RequestCallback listener;

    ErrorForwarder(RequestCallback requestCallback) {
        this.listener = requestCallback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        listener.failed(error);
    }
}
