// Stand-in for Apache Cordova's SystemWebView: the WebView the Cordova engine drives.
package org.apache.cordova.engine;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class SystemWebView extends WebView {

	public SystemWebView(Context context) {
		super(context);
	}

	public SystemWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
