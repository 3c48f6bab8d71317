// Stand-in for Apache Cordova's CordovaPlugin: base class of the plugins named in config.xml.
package org.apache.cordova;

import org.json.JSONException;

public class CordovaPlugin {
	public CordovaInterface cordova;
	public CordovaWebView webView;

	public boolean execute(String action, CordovaArgs args, CallbackContext callbackContext)
			throws JSONException {
		return false;
	}
}
