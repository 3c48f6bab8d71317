/*
 * Shows a web page whose URL, title and type come from the launch intent: preCreate reads them
 * before BaseActivity.onCreate runs the hooks, findViews binds the WebView, progress bar and video
 * container, initEvent sets up the WebView, and loadData adds a scheme if needed and loads the
 * page. The back key leaves full-screen video, steps back through web history restoring titles
 * from titleHistory, or closes the page. JavaScript alert, confirm and prompt dialogs are built by
 * the show methods and answered through listeners that hold the JsResult. Static progress state is
 * shared with isBackBlocked, and onDestroy tears down the WebView and pending work.
 */
package com.caldario.mobilelib.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.caldario.libs.utils.CWLog;
import com.caldario.mobilelib.DimenRes;
import com.caldario.mobilelib.IdRes;
import com.caldario.mobilelib.LayoutRes;
import com.caldario.mobilelib.StringRes;
import com.caldario.mobilelib.widget.MessageDialog;

import java.util.HashMap;
import java.util.List;

/**
 * 通用的浏览界面
 */
public class BrowserActivity extends BaseActivity {

	/**
	 * Raw URL from the intent; fullUrl is what actually loads.
	 */
	private String url = "";
	private String fullUrl = "";
	String title = "";

	protected WebView webView;

	public int type;

	@Override
	public void findViews() {
		showTitleBar();
		videoContainer = (ViewGroup) findViewById(IdRes.video_container);
		webView = (WebView) findViewById(IdRes.pay_webview);
		payProgressBar = (ProgressBar) findViewById(IdRes.pay_pro);
	}

	private ValueCallback fileCallback;

	/**
	 * When closeHandler is set, the back key at the start of history calls it instead of finish,
	 * and isBackBlocked no longer applies.
	 */
	protected OnlineServiceCallback backHandler;
	protected OnlineServiceCallback closeHandler;

	protected void setBackHandler(OnlineServiceCallback handler) {
		backHandler = handler;
	}

	protected void setCloseHandler(OnlineServiceCallback closeHandler) {
		this.closeHandler = closeHandler;
	}

	ViewGroup videoContainer;
	/**
	 * Static fields, so the progress bar and page progress are shared by every open instance of
	 * this screen; onDestroy clears the bar.
	 */
	static ProgressBar payProgressBar;
	private WebChromeClient chromeClient = new BrowserChromeClient(this);
	static int progress = 0;
	PageProgressTask loadTask;

	@Override
	public void initEvent() {
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setSupportZoom(true);
		// Appends a suffix to the default user agent string instead of replacing it.
		webView.getSettings()
				.setUserAgentString(
						webView.getSettings().getUserAgentString()
								+ ";im-xixin-mobile");

		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
		}

		webView.setWebViewClient(new BrowserWebViewClient(this));
		webView.setWebChromeClient(chromeClient);

	}

	private Handler handler = new Handler();

	private String defaultDownloadUrl = "http://files.example/asdf/Pfiles/2013/8/1/45021_cbb0786e-14d0-4715-8b56-34a0ce91d94e.apk";

	@Override
	public int setView() {
		return LayoutRes.activity_browser;
	}

	@Override
	public void onResume() {
		super.onResume();
		webView.onResume();
	}

	@Override
	public void init() {
		setGoBackListener(new BackListener(this));
	}

	@Override
	public void loadData() {
		if (url == null) {
			webView.loadData("空", "text/html", "utf-8");
		} else {

			if (url.startsWith("http://") || url.startsWith("https://")
					|| url.startsWith("file://")) {

			} else {
				fullUrl = "http://" + url;
			}
			setTitleText(title);
		}
		webView.loadUrl(fullUrl);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	                                Intent intent) {
		// Request code 1 is the file chooser; a cancelled or empty result sends null, and the
		// callback is cleared so it is answered only once.
		if (requestCode == 1) {
			if (null == fileCallback)
				return;
			Uri result = intent == null || resultCode != Activity.RESULT_OK ? null
					: intent.getData();
			fileCallback.onReceiveValue(result);
			fileCallback = null;
		}
	}

	boolean hasFlashPlayer() {
		PackageManager pm = getPackageManager();
		// Searches the installed packages for the Flash player package name.
		List<PackageInfo> packages = pm
				.getInstalledPackages(PackageManager.GET_SERVICES);

		for (PackageInfo packageInfo : packages) {
			if ("com.adobe.flashplayer".equals(packageInfo.packageName)) {
				return true;
			}
		}
		return false;
	}

	boolean lowMemery;

	/**
	 * A flash page without the flash player shows the local fallback page instead.
	 */
	final void handleSwfPage() {
		if (!hasFlashPlayer()) {
			loadFlashFallback();
		}
	}

	void loadFlashFallback() {
		// Exposes FlashInterface to the page's JavaScript as "android" before loading the local
		// fallback page from the app assets.
		webView.addJavascriptInterface(new FlashInterface(this), "android");
		webView.loadUrl("file:///android_asset/uninstalledFlash.html");
	}

	@Override
	public void onDestroy() {
		try {
			// Cleanup runs after the base teardown, and any exception is caught and printed so
			// destruction still finishes.
			super.onDestroy();
			if (handler != null) {
				// A null token removes every pending callback and message from this handler.
				handler.removeCallbacksAndMessages(null);
			}
			if (payProgressBar != null) {
				payProgressBar.clearAnimation();
				payProgressBar = null;
			}
			if (webView != null) {
				webView.destroyDrawingCache();
				webView.clearCache(true);
				((ViewGroup) findViewById(IdRes.pay_container))
						.removeView(webView);
				webView.removeAllViews();
				webView.clearHistory();
				webView.destroy();
				webView = null;
			}
			if (loadTask != null) {
				loadTask.cancel(true);
				loadTask = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public boolean isBackBlocked() {
		// Example: on API 19, with type 2 and no close handler, progress 85 blocks the back key
		// and progress 91 lets it through.
		return closeHandler == null
				&& Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT
				&& type == 2 && progress <= 90;
	}

	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		if (keyCode == android.view.KeyEvent.KEYCODE_BACK) {
			if (isBackBlocked()) {
				CWLog.d("banBack", "禁止返回");
				return true;
			}
			// Order of checks: blocked page, full-screen video, web history, then close.
			if (videoContainer.getVisibility() == ViewGroup.VISIBLE) {
				chromeClient.onHideCustomView();
			} else if (webView.canGoBack()) {
				restoreTitle = false;
				String url = webView.getUrl();
				// Titles are keyed by the URL shown before going back; a saved entry is used once
				// and then removed, otherwise the intent title is restored.
				if (!titleHistory.isEmpty()
						&& !TextUtils.isEmpty(titleHistory.get(url))) {
					setTitleText(titleHistory.get(url));
					titleHistory.remove(url);
				} else {
					setTitleText(title);
				}
				webView.goBack();
			} else {
				if (closeHandler != null) {
					closeHandler.onPageClosed();
				} else {
					finish();
				}
			}

			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	WebChromeClient.CustomViewCallback customViewCallback = null;

	boolean customViewShowing = false;

	@Override
	public void onPause() {
		try {
			super.onPause();
			webView.onPause();
		} catch (Exception E) {
			E.printStackTrace();
		}
	}

	HashMap<String, String> titleHistory = new HashMap<String, String>();
	boolean restoreTitle = true;

	final void showPromptDialog(final WebView view, String url,
			final String message, String defaultValue, final JsPromptResult result) {
		try {
			// No dialog is built once the activity is finishing; showAlertDialog checks the same,
			// while showConfirmDialog does not.
			if (isFinishing()) {
				return;
			}
			MessageDialog ab = new MessageDialog(view.getContext(), false,
					false);
			ab.setTitle(StringRes.tips);
			ab.setTitleTextColor(Color.BLACK);
			ab.setMessage(
					message,
					(int) getResources().getDimension(
							DimenRes.text_size_default), Color.BLACK);
			// The OK and Cancel listeners get the JsResult so that the page's pending prompt call
			// is answered.
			ab.setPositiveButton(android.R.string.ok, new PromptOkListener(this, result));
			ab.setNegativeButton(android.R.string.cancel,
					new PromptCancelListener(this, result));
			if (ab != null) {
				if (ab.isShowing()) {
					return;
				} else {
					ab.show();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	final void showAlertDialog(final WebView view, String url,
			final String message, final JsResult result) {
		try {
			if (isFinishing()) {
				return;
			}
			MessageDialog ab = new MessageDialog(view.getContext(), false,
					false);
			ab.setTitle(StringRes.tips);
			ab.setTitleTextColor(Color.BLACK);
			ab.setMessage(
					message,
					(int) getResources().getDimension(
							DimenRes.text_size_default), Color.BLACK);
			ab.setPositiveButton(android.R.string.ok, new AlertOkListener(this, result));
			ab.setNegativeButton(android.R.string.cancel,
					new AlertCancelListener(this, result));
			if (ab != null) {
				if (ab.isShowing()) {
					return;
				} else {
					ab.show();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	final void showConfirmDialog(final WebView view, String url,
			final String message, final JsResult result) {
		try {
			MessageDialog ab = new MessageDialog(view.getContext(), false,
					false);
			ab.setTitle(StringRes.tips);
			ab.setTitleTextColor(Color.BLACK);
			ab.setMessage(
					"\n" + message + "\n",
					(int) getResources().getDimension(
							DimenRes.text_size_default), Color.BLACK);
			ab.setPositiveButton(android.R.string.ok, new ConfirmOkListener(this, result));
			ab.setNegativeButton(android.R.string.cancel, new ConfirmCancelListener(this,
					result));
			if (ab != null) {
				if (ab.isShowing()) {
					return;
				} else {
					ab.show();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setPageTitle(String title) {
		this.title = title;
	}

	@Override
	public void preCreate() {
		Intent intent = this.getIntent();
		if (intent != null) {
			this.url = intent
					.getStringExtra("INTENT_STRING_URL");
			fullUrl = url;
			this.title = intent
					.getStringExtra("INTENT_STRING_TITLE");
			// Type defaults to 1 when the extra is missing; only type 2 can block the back key.
			type = this.getIntent().getIntExtra(
					"INTENT_STRING_TYPE", 1);
		}
	}

	public WebView getWebView() {
		return webView;
	}

	/**
	 * Runs a line of JavaScript in the page.
	 */
	protected void callJsCode(String js) {
		// The "javascript:" prefix runs the code in the page that is currently loaded.
		webView.loadUrl("javascript:" + js);
	}

}
