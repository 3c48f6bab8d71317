package com.caldario.epaper.cordova;

import com.caldario.epaper.StartApp;
import com.caldario.epaper.modules.cordva.CordovaWebViewTestActivity;

import org.apache.cordova.CordovaWebViewImpl;

import static org.robolectric.Shadows.shadowOf;

/** The H5 page's side: under Robolectric the WebView runs no script, so a call is made as cordova.exec would. */
final class Page {
    private static int ids;

    /** Runs one plugin action with its arguments and returns the script the screen answered with ("" if none). */
    static String exec(String action, String... args) {
        CordovaWebViewTestActivity a = StartApp.find(CordovaWebViewTestActivity.class);
        String before = shadowOf(a.webView).getLastEvaluatedJavascript();
        org.json.JSONArray array = new org.json.JSONArray();
        for (String arg : args) {
            array.put(arg);
        }
        ((CordovaWebViewImpl) a.getCordovaWebView()).exec("ActivityPlugin", action, "ActivityPlugin" + (++ids), array.toString());
        StartApp.settle(1500);
        String after = shadowOf(a.webView).getLastEvaluatedJavascript();
        return after == null || after.equals(before) ? "" : after;
    }
}
