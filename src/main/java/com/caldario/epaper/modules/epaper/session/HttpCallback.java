package com.caldario.epaper.modules.epaper.session;

import com.caldario.mobilelib.callback.RequestCallback;

/**
 * A RequestCallback that is also told the session cookie the scoring service sets.
 */
public abstract class HttpCallback extends RequestCallback {
    public void onCookieReceived(String cookie) {
    }
}
