/*
 * Sends each step of the scoring protocol through one private send method. That method builds a
 * Volley request, attaches the cookie header, body and content type, parses the reply into JSON
 * and routes the outcome to the RequestCallback. A caller starts a session without a cookie and
 * receives the cookie through HttpCallback.onCookieReceived, then passes that cookie and the
 * session id to the chunk, stop and result calls. The class itself enforces no call order. Every
 * request goes through the shared RequestManager under a tag, which release uses to cancel them.
 */
package com.caldario.epaper.modules.epaper.session;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.caldario.mobilelib.activity.RequestManager;
import com.caldario.mobilelib.callback.RequestCallback;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * Client of the online scoring "sessions" service: create a session (JSON body, the reply sets
 * the session cookie), upload the recording in numbered chunks, stop the session, then poll for
 * the result. Every reply reaches the callback as an org.json JSONObject.
 *
 * POST sessions/ ; POST sessions/{sid}/chunks/{n} ; POST sessions/{sid}/stop ;
 * GET sessions/{sid}/result
 */
public class EvaluateApi {
    private static final String TAG = "EvaluateApi";
    /**
     * Created lazily and never reset; the object holds no other state, so every caller shares it.
     */
    private static EvaluateApi instance;

    private EvaluateApi() {
    }

    /**
     * Synchronized so that two threads calling it for the first time at once still get one
     * instance.
     */
    public static synchronized EvaluateApi getInstance() {
        if (instance == null) {
            instance = new EvaluateApi();
        }
        return instance;
    }

    public void startSession(String paramsJson, RequestCallback callback) {
        // No cookie is sent here, because the session does not exist yet.
        send(Request.Method.POST, SessionConfig.API_CLIENT_URL, null, bytes(paramsJson),
                "application/json; charset=utf-8", callback, TAG);
    }

    /**
     * The caller picks the tag, so release cancels an upload only when it was sent under TAG or
     * "uploadTag".
     */
    public void uploadChunk(String cookie, String sessionId, int chunkIndex, byte[] data, String tag,
            RequestCallback callback) {
        send(Request.Method.POST, SessionConfig.chunkUrl(sessionId, chunkIndex), cookie, data,
                "audio/mpeg", callback, tag);
    }

    public void stopSession(String cookie, String sessionId, RequestCallback callback) {
        // An empty byte array rather than null, so the POST goes out with a zero-length body. The
        // url is the base, then sessionId, then "/stop"; for example, sessionId "s1" gives the
        // base followed by "s1/stop".
        send(Request.Method.POST, SessionConfig.API_CLIENT_URL + sessionId + "/stop", cookie,
                new byte[0], "application/json; charset=utf-8", callback, TAG);
    }

    public void getEvaluateResult(String cookie, String sessionId, RequestCallback callback) {
        // A null body and content type make this a plain GET, and the content type falls back to
        // Volley's default.
        send(Request.Method.GET, SessionConfig.API_CLIENT_URL + sessionId + "/result", cookie, null,
                null, callback, TAG);
    }

    /** Cancels every request still pending (logout). */
    public void release() {
        // Cancels only requests tagged TAG or "uploadTag"; chunk uploads sent under any other tag
        // keep running.
        RequestManager.getInstance().cancelAll(TAG);
        RequestManager.getInstance().cancelAll("uploadTag");
    }

    private static byte[] bytes(String text) {
        try {
            // Falls back to the platform default charset only if UTF-8 is unsupported, which
            // Java's standard charsets rule out; a null text throws NullPointerException.
            return text.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            return text.getBytes();
        }
    }

    private void send(int method, String url, final String cookie, final byte[] body,
            final String contentType, final RequestCallback callback, String tag) {
        Request<JSONObject> request = new Request<JSONObject>(method, url, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // an error status from the service is a failure with a code; no answer is a transport failure
                if (error.networkResponse != null) {
                    // For example, a 404 reply calls failed(404, error).
                    callback.failed(error.networkResponse.statusCode, error);
                } else {
                    // A ParseError from parseNetworkResponse also lands here, because it carries
                    // no network response.
                    callback.failed(error);
                }
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                // A fresh map is built on each call, so Cookie is the only header set, and
                // startSession goes out with no headers.
                Map<String, String> headers = new HashMap<String, String>();
                if (cookie != null) {
                    headers.put("Cookie", cookie);
                }
                return headers;
            }

            @Override
            public String getBodyContentType() {
                // A null contentType, as in the result GET, keeps Volley's default.
                return contentType != null ? contentType : super.getBodyContentType();
            }

            @Override
            public byte[] getBody() {
                return body;
            }

            @Override
            protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
                try {
                    // Decodes the body with the charset named in the reply headers, or with UTF-8
                    // when none is given.
                    String text = new String(response.data,
                            HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
                    // A blank body becomes an empty object instead of a parse error; for example,
                    // an empty stop reply still reaches success.
                    JSONObject json = text.trim().length() == 0 ? new JSONObject() : new JSONObject(text);
                    String setCookie = response.headers == null ? null : response.headers.get("Set-Cookie");
                    // Keeps only the part before the first ';', so "a=1; Path=/" is stored as
                    // "a=1".
                    if (setCookie != null) {
                        // the cookie goes along with the body to deliverResponse
                        json.put("__cookie", setCookie.split(";")[0]);
                    }
                    return Response.success(json, HttpHeaderParser.parseCacheHeaders(response));
                } catch (UnsupportedEncodingException e) {
                    // Any body that is not JSON becomes a ParseError, which goes to the error
                    // listener.
                    return Response.error(new ParseError(e));
                } catch (JSONException e) {
                    return Response.error(new ParseError(e));
                }
            }

            @Override
            protected void deliverResponse(JSONObject json) {
                // Removing the key first means callback.success never sees __cookie; a reply field
                // with that same name is also taken out and treated as the cookie.
                Object cookieValue = json.remove("__cookie");
                // Callbacks that are not HttpCallback still get success, but they never receive
                // the cookie.
                if (cookieValue != null && callback instanceof HttpCallback) {
                    ((HttpCallback) callback).onCookieReceived(String.valueOf(cookieValue));
                }
                // Runs after onCookieReceived, so the cookie is delivered before the body.
                callback.success(json);
            }
        };
        // The tag passed here is what release matches when it cancels requests.
        RequestManager.getInstance().addRequest(request, tag);
    }
}
