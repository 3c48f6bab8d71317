/*
 * A package-private HttpRequest built from headers, an error listener and a response callback,
 * which go to the superclass constructor that takes no method. It overrides nothing.
 */
package com.caldario.epaper.modules.epaper.api;

import com.android.volley.Response.ErrorListener;
import com.caldario.libs.utils.volley.BaseRequest.ResponseCallback;
import com.caldario.libs.utils.volley.HttpRequest;

import java.util.Map;

final class PlainHttpRequest extends HttpRequest {

    PlainHttpRequest(Map<String, String> headers, ErrorListener errorListener,
                     ResponseCallback reponseCallback) {
        super(headers, errorListener, reponseCallback);
    }
}
