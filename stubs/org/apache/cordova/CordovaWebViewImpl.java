// Stand-in for Apache Cordova's CordovaWebViewImpl: loads pages into the engine's WebView and hands each
// cordova.exec call of the page to the plugin that res/xml/config.xml names for its service.
package org.apache.cordova;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.apache.cordova.engine.SystemWebViewClient;
import org.apache.cordova.engine.SystemWebViewEngine;
import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CordovaWebViewImpl implements CordovaWebView {
	private static final String TAG = "CordovaWebViewImpl";
	private final SystemWebViewEngine engine;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private final Map<String, String> pluginClasses = new HashMap<String, String>();
	private final Map<String, CordovaPlugin> plugins = new HashMap<String, CordovaPlugin>();
	private CordovaInterface cordova;

	public CordovaWebViewImpl(SystemWebViewEngine engine) {
		this.engine = engine;
	}

	@Override
	public void init(SystemWebViewClient.LoadCallback loadCallback, CordovaInterface cordova,
			List<PluginEntry> pluginEntries, CordovaPreferences preferences) {
		this.cordova = cordova;
		for (PluginEntry entry : pluginEntries) {
			pluginClasses.put(entry.service, entry.pluginClass);
		}
		engine.init(this, loadCallback);
	}

	@Override
	public void loadUrl(String url) {
		engine.getView().loadUrl(url);
	}

	/** Called by the page through the JavaScript bridge; runs the plugin on the main thread. */
	public void exec(final String service, final String action, final String callbackId,
			final String argsJson) {
		// Cordova runs execute on the bridge thread; here it runs on the main thread, so slow
		// plugin work blocks the UI.
		runOnMain(new Runnable() {
			@Override
			public void run() {
				CallbackContext callback = new CallbackContext(callbackId, CordovaWebViewImpl.this);
				CordovaPlugin plugin = getPlugin(service);
				if (plugin == null) {
					callback.error("CLASS_NOT_FOUND_EXCEPTION");
					return;
				}
				try {
					if (!plugin.execute(action, new CordovaArgs(new JSONArray(argsJson)), callback)) {
						callback.error("INVALID_ACTION");
					}
				} catch (Exception e) {
					Log.e(TAG, "exec " + service + "." + action, e);
					// Any exception, not only a JSON one, gets this answer; failures carry the
					// plain error status, where Cordova sends one per failure kind.
					callback.error("JSON_EXCEPTION");
				}
			}
		});
	}

	private CordovaPlugin getPlugin(String service) {
		CordovaPlugin plugin = plugins.get(service);
		String className = pluginClasses.get(service);
		if (plugin == null && className != null) {
			try {
				plugin = (CordovaPlugin) Class.forName(className).newInstance();
			} catch (Exception e) {
				Log.e(TAG, "plugin " + className, e);
				return null;
			}
			plugin.cordova = cordova;
			plugin.webView = this;
			plugins.put(service, plugin);
		}
		return plugin;
	}

	@Override
	public void sendPluginResult(String callbackId, boolean ok, String messageJs) {
		final String js = "cordova.callbackFromNative(" + JSONObject.quote(callbackId) + "," + ok + ","
				+ (ok ? 1 : 9) + ",[" + messageJs + "],false)";
		runOnMain(new Runnable() {
			@Override
			public void run() {
				engine.getView().evaluateJavascript(js, null);
			}
		});
	}

	@Override
	public void handleDestroy() {
		plugins.clear();
		engine.getView().destroy();
	}

	private void runOnMain(Runnable r) {
		if (Looper.myLooper() == Looper.getMainLooper()) {
			r.run();
		} else {
			mainHandler.post(r);
		}
	}
}
