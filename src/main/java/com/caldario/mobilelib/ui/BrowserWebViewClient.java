/*
 * Decides how the WebView handles navigation for BrowserActivity. Downloadable file URLs go to an
 * external app, swf pages go to the activity's own handler, and a finished page re-enables images
 * and notifies the back handler. Both navigation hooks set restoreTitle so that the chrome client
 * records the next title.
 */
package com.caldario.mobilelib.ui;

import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.caldario.mobilelib.activity.IntentHelper;

import java.util.regex.Pattern;

class BrowserWebViewClient extends WebViewClient {
	
	final BrowserActivity browserActivity;

	BrowserWebViewClient(BrowserActivity browserActivity) {
		this.browserActivity = browserActivity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		browserActivity.restoreTitle = true;
		boolean result = true;
		// 可下载的文件交给外部程序打开
		if (url != null
				&& Pattern.compile("((.apk)|(.exe)|(.word)|(.ppt)|(.xls))$")
						.matcher(url).find()) {
			Uri uri = Uri.parse(url);
			IntentHelper.openUri(browserActivity, uri);
		} else {
			result = super.shouldOverrideUrlLoading(view, url);
		}

		return result;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		view.getSettings().setBlockNetworkImage(false);
		browserActivity.showRightBtn();
		super.onPageFinished(view, url);
		// onPageLoaded runs only while customViewShowing is false, and the flag is set to true
		// afterwards, so later finished pages skip it until the flag is reset.
		if (browserActivity.backHandler != null && !browserActivity.customViewShowing) {
			browserActivity.backHandler.onPageLoaded();
		}

		browserActivity.customViewShowing = true;
	}
	
	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		browserActivity.restoreTitle = true;

		if(url.contains(".swf") && !browserActivity.lowMemery){
			browserActivity.handleSwfPage();
		}else{
			super.onPageStarted(view, url, favicon);
		}
	}
	
	@Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error)
    {
		System.out.println("onReceivedSslError");
        // Cancelling stops the load of any page that has a certificate error.
        handler.cancel();
    }
	
}
