// Stand-in for Apache Cordova's CordovaWebView, in the customised form the app calls (4-argument init
// with a SystemWebViewClient.LoadCallback).
package org.apache.cordova;

import org.apache.cordova.engine.SystemWebViewClient;

import java.util.List;

public interface CordovaWebView {

	void init(SystemWebViewClient.LoadCallback loadCallback, CordovaInterface cordova,
			List<PluginEntry> pluginEntries, CordovaPreferences preferences);

	void loadUrl(String url);

	/** Runs the page's callback for callbackId; messageJs is a JavaScript value. */
	void sendPluginResult(String callbackId, boolean ok, String messageJs);

	/** Drops the plugins and destroys the page's WebView. */
	void handleDestroy();
}
