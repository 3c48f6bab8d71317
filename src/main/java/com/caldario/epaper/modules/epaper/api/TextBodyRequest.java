/*
 * A JsonHttpRequest whose request body is the string given at construction.
 */
package com.caldario.epaper.modules.epaper.api;

import com.android.volley.Response.ErrorListener;
import com.caldario.libs.utils.volley.BaseRequest.ResponseCallback;

import java.util.Map;

final class TextBodyRequest extends JsonHttpRequest {

    final String body;

    TextBodyRequest(int method, Map<String, String> headers, ErrorListener errorListener,
                    ResponseCallback callback, String body) {
        super(method, headers, errorListener, callback);
        this.body = body;
    }

    @Override
    public byte[] getBody() {
        // getBytes uses the platform default charset, and a null body throws NullPointerException
        // when the body is requested.
        return body.getBytes();
    }
}
