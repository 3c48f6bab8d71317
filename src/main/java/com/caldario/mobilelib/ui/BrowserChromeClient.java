/*
 * Routes WebView chrome events into the owning BrowserActivity, whose fields it reads and writes
 * directly. Fullscreen video goes into the activity's videoContainer, and the held callback is
 * released on hide. Titles are recorded only while the activity's restoreTitle flag is set. Each
 * progress change replaces the running PageProgressTask that animates the shared static progress
 * bar, and JavaScript alert, confirm and prompt are each passed to an activity dialog.
 */
package com.caldario.mobilelib.ui;

import android.text.TextUtils;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.caldario.libs.utils.CWLog;

class BrowserChromeClient extends WebChromeClient {
	
	final BrowserActivity browserActivity;

	BrowserChromeClient(BrowserActivity browserctivity) {
		this.browserActivity = browserctivity;
	}
	
	
	@Override
	public View getVideoLoadingProgressView() {
		return new ProgressBar(browserActivity);
	}

	@Override
	public void onShowCustomView(View view, CustomViewCallback callback) {
		// When a callback is still held, the new view is not added; the previous custom view is
		// dismissed and the slot is cleared instead.
		if (browserActivity.customViewCallback != null) {
			browserActivity.customViewCallback.onCustomViewHidden();
			browserActivity.customViewCallback = null;
		} else {
			browserActivity.videoContainer.setVisibility(View.VISIBLE);
			browserActivity.videoContainer.addView(view);
			
			browserActivity.customViewCallback = callback;

		}
	}

	@Override
	public void onHideCustomView() {
		// An empty container means nothing is shown, so the callback and the visibility are left
		// untouched.
		if (browserActivity.videoContainer.getChildCount() < 1) {
			return;
		}

		if (browserActivity.customViewCallback != null) {
			browserActivity.customViewCallback.onCustomViewHidden();
			browserActivity.customViewCallback = null;
		}

		browserActivity.videoContainer.removeAllViews();
		browserActivity.videoContainer.setVisibility(View.GONE);
	}
	
	@Override
	public void onReceivedTitle(WebView view, String title) {
		if(browserActivity.restoreTitle){
			if (!browserActivity.webView.canGoBack()) {
				// 这是初始页，因此标题设置为传入的标题，防止文档中没有<title />标签时标题错误
				title = TextUtils.isEmpty(browserActivity.title) ? title : browserActivity.title;
				browserActivity.setPageTitle(title);
			} else {
				// Before the title is overwritten, the current URL is mapped to the title text
				// displayed before this update.
				browserActivity.titleHistory.put(view.getUrl(), browserActivity.getTitleText());
			}
			browserActivity.setTitleText(title);
			super.onReceivedTitle(view, title);
		}
	}
	
	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		if(browserActivity.loadTask!=null){
			// Only one animation runs at a time: the older task is cancelled, and the new one
			// starts from the bar's current value.
			browserActivity.loadTask.cancel(true);
		}
		if(BrowserActivity.payProgressBar!=null){
			// A value below the last one means a new load began, for example 100 then 10, so the
			// bar restarts from 0.
			if(newProgress<BrowserActivity.progress){
				BrowserActivity.payProgressBar.setProgress(0);
			}
		}
		browserActivity.loadTask = new PageProgressTask();
		BrowserActivity.progress = newProgress;
		browserActivity.loadTask.execute();

		super.onProgressChanged(view, newProgress);
	}

	@Override
	public boolean onJsAlert(final WebView view, final String url,
			final String message, final JsResult result) {
		CWLog.d("debug", "a2："+message);
		
		browserActivity.showConfirmDialog(view, url, message, result);
		
		// Returning true tells the WebView that the app handles the dialog and must complete the
		// result itself.
		return true;
	}

	@Override
	public boolean onJsConfirm(WebView view, final String url,
			String message, final JsResult result) {
		browserActivity.showAlertDialog(view, url, message, result);
		return true;
	}

	@Override
	public boolean onJsPrompt(WebView view, final String url,
			String message, String defaultValue, final JsPromptResult result) {
		browserActivity.showPromptDialog(view, url, message, defaultValue, result);
		return true;
	}

	
}
