// Stand-in for the customised Cordova SystemWebViewClient: when a page has loaded it defines
// window.cordova (exec/callbackFromNative over the _cordovaNative bridge) unless the page brought its
// own, fires "deviceready", and tells the screen through LoadCallback.onLoadOver().
package org.apache.cordova.engine;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class SystemWebViewClient extends WebViewClient {

	public interface LoadCallback {
		void onLoadOver();

		void onBackFinish();
	}

	static final String BRIDGE_JS = "if(!window.cordova){window.cordova={callbacks:{},callbackId:1,"
			+ "exec:function(s,f,service,action,args){var id=service+(cordova.callbackId++);"
			+ "cordova.callbacks[id]={success:s,fail:f};"
			+ "_cordovaNative.exec(service,action,id,JSON.stringify(args||[]));},"
			+ "callbackFromNative:function(id,ok,status,args,keep){var c=cordova.callbacks[id];"
			+ "if(c){var fn=ok?c.success:c.fail;if(fn){fn.apply(null,args);}"
			+ "if(!keep){delete cordova.callbacks[id];}}}};"
			+ "var e=document.createEvent('Events');e.initEvent('deviceready',false,false);"
			+ "document.dispatchEvent(e);}";

	private final LoadCallback loadCallback;

	public SystemWebViewClient(LoadCallback loadCallback) {
		this.loadCallback = loadCallback;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		view.evaluateJavascript(BRIDGE_JS, null);
		if (loadCallback != null) {
			loadCallback.onLoadOver();
		}
	}
}
