// Stand-in for Apache Cordova's CallbackContext: answers one cordova.exec call of the page.
package org.apache.cordova;

import org.json.JSONObject;

public class CallbackContext {
	private final String callbackId;
	private final CordovaWebView webView;
	private boolean finished;

	public CallbackContext(String callbackId, CordovaWebView webView) {
		this.callbackId = callbackId;
		this.webView = webView;
	}

	public String getCallbackId() {
		return callbackId;
	}

	public void success(int message) {
		sendResult(true, String.valueOf(message));
	}

	public void success(String message) {
		sendResult(true, JSONObject.quote(message));
	}

	public void error(String message) {
		sendResult(false, JSONObject.quote(message));
	}

	private void sendResult(boolean ok, String messageJs) {
		// A context answers once, as in Cordova.
		if (finished) {
			return;
		}
		finished = true;
		webView.sendPluginResult(callbackId, ok, messageJs);
	}
}
