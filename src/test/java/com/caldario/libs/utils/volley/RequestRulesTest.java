/*
 * Pins down how HttpRequest builds its URL, how BaseRequest.ResponseCallback unpacks the JSON
 * envelope, and which Volley error types reach an ErrorListener. The verify info and the action
 * registry are set through static BaseRequest calls. Because of that, each test that sets a token
 * clears it again. Recorder flattens every callback into one list, so the envelope cases compare
 * as plain values.
 */
package com.caldario.libs.utils.volley;

import com.android.volley.AuthFailureError;
import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.caldario.epaper.StartApp;
import com.caldario.epaper.bean.MCToken;
import com.caldario.epaper.modules.me.dao.MeAction;
import com.caldario.mobilelib.activity.RequestManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The request layer's rules (URL lookup, the envelope, transport errors). */
@RunWith(RobolectricTestRunner.class)
public class RequestRulesTest {

    /**
     * LinkedHashMap keeps insertion order, which makes the query predictable. The URL assertions
     * show that the two routing keys stay out of the query, so every expected URL ends in a=1.
     */
    static Map<String, String> params(String module, String action) {
        Map<String, String> p = new LinkedHashMap<String, String>();
        p.put("REQUEST_MODULES", module);
        p.put("REQUEST_ACTION", action);
        p.put("a", "1");
        return p;
    }

    @Test
    public void urlComesFromTheRegisteredActionElseTheActionItself() {
        // The resolver answers only "known". Its null for any other action is what makes the
        // second assertion fall back to the action string.
        BaseRequest.registAction("test.Module", new BaseRequest.CWAction() {
            @Override
            public String getActionUrl(String action) {
                return "known".equals(action) ? "http://api.example/v1/known" : null;
            }
        });
        BaseRequest.setVerifyInfo(null);
        // There are three routes. A registered module that knows the action gives its URL. The
        // same module returning null, and a module never registered, both use the action itself,
        // here a full URL. Each gets ?a=1 appended.
        assertEquals("http://api.example/v1/known?a=1", new HttpRequest(false, params("test.Module", "known"), null, null).getUrl());
        assertEquals("http://eapi.example/v5/x?a=1", new HttpRequest(false, params("test.Module", "http://eapi.example/v5/x"), null, null).getUrl());
        assertEquals("http://eapi.example/v5/y?a=1", new HttpRequest(false, params("no.Such", "http://eapi.example/v5/y"), null, null).getUrl());
        // after login the token goes on every request but the token calls
        BaseRequest.VerifyInfo v = new BaseRequest.VerifyInfo();
        v.setAccessToken("T0K3N");
        BaseRequest.setVerifyInfo(v);
        // Built without the boolean, the class-list URL is expected to start with the action
        // constant, carry access_token=T0K3N and end with &a=1. So the token comes ahead of the
        // caller's parameters.
        String url = new HttpRequest(params(MeAction.class.getName(), MeAction.ACTION_GET_CLASS_LIST), null, null).getUrl();
        assertTrue(url, url.startsWith(MeAction.ACTION_GET_CLASS_LIST + "?") && url.contains("access_token=T0K3N") && url.endsWith("&a=1"));
        // The user-token call, built with false, is expected to carry no token even while one is
        // set.
        assertEquals(MeAction.ACTION_GET_USER_TOKEN + "?a=1",
                new HttpRequest(false, params(MeAction.class.getName(), MeAction.ACTION_GET_USER_TOKEN), null, null).getUrl());
        // Reset so later tests do not inherit the token.
        BaseRequest.setVerifyInfo(null);
    }

    /** Records what the envelope parser hands on. */
    static class Recorder extends BaseRequest.ResponseCallback {
        /**
         * Each success adds two entries, the data and a ret/errcode/msg string, and each error
         * adds one. The list contents therefore show which path ran.
         */
        final List<Object> got = new ArrayList<Object>();

        @Override
        public void success(Object data, int ret, int errcode, String msg) {
            got.add(data);
            got.add(ret + "/" + errcode + "/" + msg);
        }

        @Override
        public void error(int errorType, String msg) {
            got.add("error " + errorType);
        }
    }

    @Test
    public void envelopeGivesTypedDataOnSuccessAndCodesOnFailure() {
        Recorder r = new Recorder();
        r.responseClazz = MCToken.class;
        // success(String) is the parser entry. The test expects it to read the envelope and then
        // call this callback's four-argument success or its error.
        r.success("{\"ret\":0,\"errcode\":0,\"msg\":\"\",\"data\":{\"access_token\":\"abc\"}}");
        assertEquals("abc", ((MCToken) r.got.get(0)).getAccessToken());
        assertEquals("0/0/", r.got.get(1));
        r.got.clear();
        // A nonzero errcode still ends in success with ret 0. The data is handed on as null even
        // though the body has one, and the message passes unchanged.
        r.success("{\"ret\":0,\"errcode\":80002,\"msg\":\"验证码错误\",\"data\":{\"access_token\":\"abc\"}}");
        assertNull(r.got.get(0));
        assertEquals("0/80002/验证码错误", r.got.get(1));
        r.got.clear();
        r.responseClazz = null;
        // Without responseClazz the data arrives as its raw JSON text, "[1,2]".
        r.success("{\"ret\":0,\"errcode\":0,\"data\":[1,2]}");
        assertEquals("[1,2]", r.got.get(0));
        r.got.clear();
        // A body without the envelope and a body that is not JSON each go to error with type -1.
        r.success("{\"access_token\":\"abc\"}");
        r.success("<html>");
        assertEquals("[error -1, error -1]", r.got.toString());
    }

    @Test
    public void transportErrorsArriveAsVolleyTypes() {
        StartApp.start();
        final List<VolleyError> errors = new ArrayList<VolleyError>();
        Response.ErrorListener listener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                errors.add(error);
            }
        };
        BaseRequest.VerifyInfo v = new BaseRequest.VerifyInfo();
        // The server does not know this token, so this request fails on authorization rather than
        // on the connection.
        v.setAccessToken("no-such-token");
        BaseRequest.setVerifyInfo(v);
        // the server answers 401 to an unknown token
        RequestManager.getInstance().add(new HttpRequest(params(MeAction.class.getName(), MeAction.ACTION_GET_CLASS_LIST), listener, new Recorder()));
        // nothing listens on loopback port 1
        RequestManager.getInstance().add(new HttpRequest("http://127.0.0.1:1/x", listener, new Recorder()));
        // Poll for up to 30 rounds and leave as soon as both errors are in. If one never arrives,
        // the size assertion fails instead of the test hanging.
        for (int i = 0; i < 30 && errors.size() < 2; i++) {
            StartApp.settle(100);
        }
        // Cleared before the assertions, so a failing assertion cannot leave the token set.
        BaseRequest.setVerifyInfo(null);
        assertEquals(2, errors.size());
        // The failures may arrive in either order, so each type is checked at both positions.
        // Volley reports a 401 as AuthFailureError and a refused connection as NoConnectionError.
        assertTrue(errors.toString(), errors.get(0) instanceof AuthFailureError || errors.get(1) instanceof AuthFailureError);
        assertTrue(errors.toString(), errors.get(0) instanceof NoConnectionError || errors.get(1) instanceof NoConnectionError);
    }
}
