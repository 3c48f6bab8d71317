// Stand-in for Apache Cordova's SystemWebViewEngine: sets up the WebView and its JavaScript bridge
// (window._cordovaNative.exec(service, action, callbackId, argsJson)).
package org.apache.cordova.engine;

import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;

import org.apache.cordova.CordovaWebViewImpl;

public class SystemWebViewEngine {
	protected final SystemWebView webView;

	public SystemWebViewEngine(SystemWebView webView) {
		this.webView = webView;
	}

	public SystemWebView getView() {
		return webView;
	}

	public void init(CordovaWebViewImpl parent, SystemWebViewClient.LoadCallback loadCallback) {
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setAllowFileAccess(true);
		settings.setDomStorageEnabled(true);
		webView.setWebViewClient(new SystemWebViewClient(loadCallback));
		webView.addJavascriptInterface(new ExposedJsApi(parent), "_cordovaNative");
	}

	/** The object the page reaches as window._cordovaNative. */
	public static class ExposedJsApi {
		private final CordovaWebViewImpl parent;

		ExposedJsApi(CordovaWebViewImpl parent) {
			this.parent = parent;
		}

		/**
		 * Unlike Cordova's SystemExposedJsApi, this exec checks no bridge secret and returns no
		 * queued native-to-JS messages.
		 */
		@JavascriptInterface
		public void exec(String service, String action, String callbackId, String argsJson) {
			parent.exec(service, action, callbackId, argsJson);
		}
	}
}
