/*
 * Hosts a Cordova web view that shows one of three local HTML pages, picked by the
 * INTENT_FLAG_TYPE extra: 0 is the video page, 1 is the online paper or its result page, and 2 is
 * the error book; any other value keeps the default page. loadData builds the page URL and a Work
 * JSON, and starts asynchronous loads that fill the result, Answer and htmlJson fields. When the
 * page reports through onLoadOver that it has loaded, a delayed Handler message passes those
 * fields into page scripts. The page talks back through SubmitEvent objects handled in
 * onEventMainThread: it can add error-book entries, submit the paper, change the title or open a
 * video after a service-permission check. Screens started from here report back in
 * onActivityResult, which either closes this activity or answers a Cordova callback id held by the
 * page.
 */
package com.caldario.epaper.modules.cordva;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteException;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.caldario.event.BusRegistry;
import com.caldario.epaper.DrawableIds;
import com.caldario.epaper.LayoutIds;
import com.caldario.epaper.ResourceIds;
import com.caldario.epaper.StringResourceIds;
import com.caldario.epaper.application.EApplication;
import com.caldario.epaper.modules.cordva.bean.ErrorBook;
import com.caldario.epaper.modules.cordva.bean.VideoPlayInfo;
import com.caldario.epaper.modules.cordva.bean.Work;
import com.caldario.epaper.modules.cordva.dao.CordvaDao;
import com.caldario.epaper.modules.epaper.api.EpaperRequestManager;
import com.caldario.epaper.modules.epaper.bean.EpaperInfo;
import com.caldario.epaper.modules.epaper.bean.Module;
import com.caldario.epaper.modules.epaper.bean.ModuleContent;
import com.caldario.epaper.modules.epaper.util.OnServerClickListener;
import com.caldario.epaper.modules.epaper.util.ServerSelectDialog;
import com.caldario.epaper.modules.me.bean.ServiceDetail;
import com.caldario.epaper.modules.me.helper.ActivityNavigator;
import com.caldario.epaper.modules.viedoexplantion.utils.VideoActivityLauncher;
import com.caldario.epaper.util.DialogUtils;
import com.caldario.epaper.util.PreferenceStore;
import com.caldario.epaper.util.StoragePaths;
import com.caldario.epaper.util.download.DownloadInfo;
import com.caldario.libs.utils.CWLog;
import com.caldario.libs.utils.CWSys;
import com.caldario.libs.utils.NetworkUtils;
import com.caldario.libs.widget.CWToast;
import com.caldario.mobilelib.listener.ClickListener;
import com.caldario.mobilelib.listener.GoBackListener;
import com.caldario.mobilelib.callback.RequestCallback;
import com.caldario.mobilelib.ui.BaseActivity;
import com.caldario.mobilelib.widget.MessageDialog;
import com.google.gson.Gson;
import com.lecloud.sdk.download.control.DownloadCenter;
import com.lecloud.sdk.download.info.LeDownloadInfo;

import java.io.File;
import java.io.Serializable;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.ConfigXmlParser;
import org.apache.cordova.CordovaInterfaceImpl;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.CordovaWebViewImpl;
import org.apache.cordova.engine.SystemWebView;
import org.apache.cordova.engine.SystemWebViewClient.LoadCallback;
import org.apache.cordova.engine.SystemWebViewEngine;
import org.json.JSONObject;

/**
 * Implements LoadCallback so the web view client can call onLoadOver once the page is ready for
 * data. It must also be registered on BusRegistry, which happens in initEvent and is undone in
 * onDestroy, for SubmitEvent delivery to reach it.
 */
public class CordovaWebViewTestActivity extends BaseActivity implements
		LoadCallback {
	public final ArrayBlockingQueue<String> onPageFinishedUrl = new ArrayBlockingQueue<String>(
			5);

	/**
	 * Fallback page. It stays in effect when INTENT_FLAG_TYPE is missing (type -1) or is not 0, 1
	 * or 2, and the retry button reloads whatever value this holds.
	 */
	public String START_URL = "file:///android_asset/err/app.html";

	/**
	 * Message codes for mHandler. ONLINE_PAPER has the value 2, so comparisons of type against it
	 * match type 2, which loadData sets up as the error-book page.
	 */
	private static final int ERROR_BOOK = 1;
	private static final int ONLINE_PAPER = 2;
	public static final String TAG = "caldario";
	/**
	 * Page index and page size sent with the error-book query in getErrorBookfromNet, fixed at the
	 * first page of ten entries.
	 */
	private String pIndex = "1";
	private String psize = "10";
	String workId = "0";
	String mDoWorkId;
	public SystemWebView webView;
	Context mContext;

	private EpaperInfo mEpaperInfo;

	/** 服务类型权限数据 */
	private ServiceDetail mServiceDetail;

	private List<LeDownloadInfo> mDownloadInfos;
	private DownloadCenter mDownloadCenter;

	/**
	 * Page kind taken from INTENT_FLAG_TYPE, -1 when absent. It selects the URL, the script
	 * function called in loadHtmlData and the delay used in onLoadOver.
	 */
	int type;
	String letv = null;
	int btn = 0;

	/**
	 * Error-book JSON for type 2. The cache load writes it first, and a successful network load
	 * overwrites it, so the page gets whichever value is held when the delayed message fires.
	 */
	String htmlJson;
	/**
	 * Saved answer list as JSON, set by the cache or network answer loads. When it is non-empty, a
	 * back press finishes the activity directly instead of asking for confirmation.
	 */
	String Answer;
	/**
	 * Resource JSON read from mJsonResPath with its quotes escaped by getResult. Until that load
	 * succeeds it is null, and string concatenation then writes the word null into the script.
	 */
	String result;
	private String mJsonResPath;
	private String currenttitle, lasttitle;
	private CordovaWebView cordovaWebView;
	private EApplication eApplication;

	Module mModule;

	String workjson;
	int totalTime = 0;
	/**
	 * Page depth reported by a SetTitle event. It starts at -1, so the closeWin(title) branch of
	 * onBackPressed applies only after the page has sent level 0.
	 */
	private long level = -1;

	/**
	 * Where the caller came from, read from INTENT_FLAG_H5_PAGE_TYPE_SOURCE. The value 11 makes a
	 * back press finish without a confirmation dialog.
	 */
	int mJumpSourcePage = -1;

	/**
	 * Set once the network answer or error-book request has finished, whether it succeeded or
	 * failed. isSizeNUll is set only when the network returned no error book, and together they
	 * make message 1 show a toast instead of loading the page.
	 */
	Boolean isFromNetData = false;
	Boolean isSizeNUll = false;

	/**
	 * Delivers the data that onLoadOver scheduled. Message 1 sends htmlJson with no extra
	 * argument, and message 2 sends the resource result together with workjson. For example, type
	 * 1 with both loaded runs callback(result, workjson), and type 0 runs setData(result,
	 * lasttitle, workjson).
	 */
	Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1:
				if (isFromNetData && isSizeNUll) {
					showToastAlert(StringResourceIds.tips_no_error_book);
				} else {
					loadHtmlData(htmlJson, null, lasttitle);
				}
				break;
			case 2:
				loadHtmlData(result, workjson, lasttitle);
			default:
				break;
			}
		};
	};

	int position;
	DownloadInfo mDownLoadInfo;
	String mTeacherComment;
	private Work mWork;
	int mServiceId;
	List<EpaperInfo.Server> mEpaperServerList;
	/**
	 * Handed to cordovaWebView.init, so Cordova plugins run against this activity.
	 */
	protected CordovaInterfaceImpl cordovaInterface = new CordovaInterfaceImpl(
			this) {

	};

	@Override
	protected int setView() {
		return LayoutIds.htmlactivity;
	}

	@Override
	protected void findViews() {
	}

	@Override
	protected void initEvent() {
		// These views are needed by init (the retry listener and web view engine) and by
		// showNetErrorWork.
		webView = (SystemWebView) findViewById(ResourceIds.cordovaWebView);
		no_net_work = (RelativeLayout) findViewById(ResourceIds.no_net_work);
		try_again = (Button) findViewById(ResourceIds.try_again);
		BusRegistry.getInstance().register(this);
	}

	@Override
	protected void init() {
		// ConfigXmlParser reads the app's Cordova config.xml, and its plugin entries and
		// preferences are passed to the web view below. Views looked up in initEvent must already
		// be present here.
		ConfigXmlParser parser = new ConfigXmlParser();
		parser.parse(this);

		SystemWebViewEngine webViewEngine = new SystemWebViewEngine(webView);
		cordovaWebView = new CordovaWebViewImpl(webViewEngine);

		cordovaWebView.init(this, this.cordovaInterface,
				parser.getPluginEntries(), parser.getPreferences());

		mContext = this;
		eApplication = (EApplication) getApplication();

		handler.postDelayed(runnable, 1000);
		setGoBackListener(new GoBackListener() {

			@Override
			public void goBack() {
				onBackPressed();
			}
		});
		// The retry button hides the offline layout that showNetErrorWork showed and reloads
		// START_URL from the beginning.
		try_again.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				no_net_work.setVisibility(View.GONE);
				webView.setVisibility(View.VISIBLE);
				if (cordovaWebView != null) {
					cordovaWebView.loadUrl(START_URL);
				}
			}
		});

	}

	RelativeLayout no_net_work;
	private Button try_again;

	Runnable runnable = new Runnable() {

		@Override
		public void run() {
		}
	};
	Handler handler = new Handler();

	/**
	 * Checks run in order, and the first match wins. The two title checks ask the page to close
	 * its sample or detail view and restore the parent title; the sample check applies only when
	 * type is 2. Level 0 passes the quoted title to closeWin. Type 2 otherwise finishes. Other
	 * types finish when coming from source 11 or when answers exist; if neither holds, they ask
	 * for confirmation.
	 */
	@Override
	public void onBackPressed() {
		if ("举一反三".equals(getTitleText()) && type == ONLINE_PAPER) {
			webView.loadUrl("javascript:closeSample()");
			setTitleText("错题详情");
		} else if ("错题详情".equals(getTitleText())) {
			webView.loadUrl("javascript:closeWin()");
			setTitleText("错题本");
		} else if (level == 0) {
			// lasttitle is already a quoted JavaScript string, so it can be placed directly inside
			// the call.
			webView.loadUrl("javascript:closeWin(" + lasttitle + ")");
		} else if (type == ONLINE_PAPER) {
			finish();
		} else {
			if (mJumpSourcePage == 11) {
				finish();
			} else if (Answer != null && Answer.length() > 0) {
				finish();
			} else {
				DialogUtils.showConfirmBack(this);
			}
		}
	}

	@Override
	protected void loadData() {
		Intent it = getIntent();
		type = it.getIntExtra("INTENT_FLAG_TYPE", -1);

		mDoWorkId = getIntent().getStringExtra("INTENT_FLAG_DO_WORK_ID");
		// When the extra is absent, String.valueOf turns null into the text null, so the page
		// receives the string "null" rather than a JavaScript null.
		lasttitle = it.getStringExtra("INTENT_FLAG_SERVICE_TITLE");
		// quoted as a JavaScript string literal, it is passed into page scripts
		lasttitle = JSONObject.quote(String.valueOf(lasttitle));
		currenttitle = it.getStringExtra("INTENT_FLAG_SERVICE_TITLE");
		mJumpSourcePage = it.getIntExtra("INTENT_FLAG_H5_PAGE_TYPE_SOURCE", -1);

		// A do-work id of "0" counts as no earlier attempt. This decides between paper.html and
		// paperResult.html below, and the Work object turns it back into "0".
		if (mDoWorkId != null && mDoWorkId.equals("0")) {
			mDoWorkId = null;
		}

		mEpaperServerList = (List<EpaperInfo.Server>) getIntent()
				.getSerializableExtra("INTENT_FLAG_OBJ_LIST");
		mEpaperInfo = (EpaperInfo) getIntent().getSerializableExtra(
				"INTENT_FLAG_EPAPER_INFO");

		mServiceId = it.getIntExtra("INTENT_FLAG_SERVICE_ID", -1);

		// Each type points to an HTML file in its own storage directory. Type 2 also fixes both
		// titles and starts the error-book load here, because the resource loading further down
		// applies only to types 0 and 1.
		switch (type) {

		case 0:
			START_URL = "file://" + StoragePaths.getVideoDir() + File.separator
					+ "video.html";
			setTitleText(currenttitle);
			break;
		case 1:

			if (mDoWorkId == null) {
				START_URL = "file://" + StoragePaths.getOnlinePaperDir()
						+ File.separator + "paper.html";
			} else {
				START_URL = "file://" + StoragePaths.getOnlinePaperDir()
						+ File.separator + "paperResult.html";
			}

			setTitleText(currenttitle);

			break;
		case 2:
			START_URL = "file://" + StoragePaths.getErrorBookDir()
					+ File.separator + "errorBook.html";
			currenttitle = "错题本";
			// Set directly as a single-quoted JavaScript literal, in place of the quoted extra,
			// because it is spliced into setData and closeWin calls.
			lasttitle = "'错题本'";
			setTitleText(currenttitle);
			getErrorBook();

			break;
		}

		mDownLoadInfo = (DownloadInfo) it
				.getSerializableExtra("INTENT_FLAG_DOWNLOAD_INFO");

		mModule = (Module) it.getSerializableExtra("INTENT_FLAG_OBJ");
		workId = getIntent().getStringExtra("INTENT_FLAG_WORK_ID");
		position = getIntent().getIntExtra("INTENT_FLAG_POSITION", 0);
		mTeacherComment = getIntent().getStringExtra(
				"INTENT_FLAG_TEACHER_COMMENT");

		mWork = new Work();
		mWork.setBrandId(EApplication.userId);
		if (mModule != null) {
			mWork.setcId(mModule.getModuleInfo().getcId());
			mWork.setModuleId(mModule.getModuleInfo().getModuleId());
		}
		if (mDoWorkId == null) {
			mWork.setDoWorkId("0");
		} else {
			mWork.setDoWorkId(mDoWorkId);
		}

		if (mDownLoadInfo != null) {
			mWork.setPackageId(mDownLoadInfo.getBookId());
		}
		// typeId 1 means a work id was supplied, and typeId 2 means none was.
		if (workId == null) {
			mWork.setTypeId(2);
		} else {
			mWork.setTypeId(1);
		}
		mWork.setUserId(CWSys.getSharedLong(
				"SHARE_PRE_CURR_LOGIN_USER", 0));
		// workjson is built from Gson output, which makes it a valid JavaScript object literal
		// when loadHtmlData splices it into a script.
		Gson gson = new Gson();
		workjson = gson.toJson(mWork);

		if (mDownLoadInfo != null && mModule != null) {
			// Only the upper bound of position is checked. With the default position of 0 and an
			// empty resource list, no resource is loaded, and result stays null.
			if (position < mModule.getResourceList().size()) {
				Log.d(TAG, "#######workId########" + mModule.toString());
				Log.d(TAG, "#######position########" + position);
				ModuleContent moContent = mModule.getResourceList().get(
						position);
				mJsonResPath = StoragePaths.getDataPath(mModule
						.getResourceList().get(position).getResourceFile());
				if (mJsonResPath != null && (type == 1 || type == 0)) {
					getResult(mJsonResPath);
				}
			}
		}
		cordovaWebView.loadUrl(START_URL);
		initTeacherComment();
	}

	@Override
	protected void onDestroy() {
		BusRegistry.getInstance().unregister(this);
		handler.removeCallbacks(runnable);
		// Drops pending setData or callback messages, so a delayed injection cannot run after the
		// web view has been destroyed.
		mHandler.removeCallbacksAndMessages(null);
		if (cordovaWebView != null) {
			cordovaWebView.handleDestroy();
		}
		super.onDestroy();
	}

	public CordovaWebView getCordovaWebView() {
		return cordovaWebView;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 1007 is the result screen started on submit. 1012 is the video player started from
		// OpenVideo.
		switch (requestCode) {
		case 1007:

			// A confirmed submit result closes this page and reports OK to the
			// caller.
			if (resultCode == RESULT_OK) {
				setResult(RESULT_OK);
				finish();
			}
			break;
		case 1012:
			// The returned INTENT_FLAG_ID is used as a Cordova callback id and answered with
			// KEY_MASTER_STATE, which is 0 when absent, in the same way as sendCallBack.
			if (data != null) {
				String id = data.getStringExtra("INTENT_FLAG_ID");
				int state = data
						.getIntExtra("KEY_MASTER_STATE", 0);

				if (!id.isEmpty()) {
					CallbackContext cb = new CallbackContext(id, cordovaWebView);
					cb.success(state);
				}
			}
			break;
		}
	}

	/***
	 * 加载完成后面由h5召起，客户端调这个方法，面加载数据
	 */

	@Override
	public void onLoadOver() {
		// Types 0 and 1 wait 2000 ms and type 2 waits 1000 ms, giving the asynchronous loads time
		// to fill result, Answer or htmlJson. Other types schedule nothing.
		switch (type) {
		case 0:
		case 1:
			mHandler.sendEmptyMessageDelayed(ONLINE_PAPER, 2000);
			break;
		case 2:
			mHandler.sendEmptyMessageDelayed(ERROR_BOOK, 1000);
			break;
		}

	}

	@Override
	public void onBackFinish() {
	}

	/**
	 * Shows the cached error book for the current user first. Every outcome, whether success or
	 * either failure, goes on to the network request, and a failure may also show the offline
	 * layout.
	 */
	public void getErrorBook() {
		PreferenceStore.getInstance().loadSerializable("" + EApplication.userId,
				new RequestCallback() {

					@Override
					public void success(Object data) {
						ErrorBook eb = (ErrorBook) data;
						htmlJson = new Gson().toJson(eb);
						CWLog.d("errBooksuccess", htmlJson);
						if (htmlJson == null) {
							showNetErrorWork();
						}
						getErrorBookfromNet();

					}

					@Override
					public void failed(int code, Object data) {
						showNetErrorWork();
						getErrorBookfromNet();

					}

					@Override
					public void failed(Object data) {
						showNetErrorWork();
						getErrorBookfromNet();

					}

				}, true);
	}

	/**
	 * A successful response replaces htmlJson and is cached only when it is non-null. A null body
	 * sets isSizeNUll, which makes message 1 show the no-error-book toast instead of loading the
	 * page. Failures leave the cached htmlJson in place.
	 */
	final void getErrorBookfromNet() {
		CordvaDao.getInstance().selectErrorBook("" + EApplication.userId,
				pIndex, psize, "1", new RequestCallback() {
					@Override
					public void success(Object data) {
						isFromNetData = true;
						ErrorBook eb = (ErrorBook) data;
						htmlJson = new Gson().toJson(eb);
						if (eb == null) {
							isSizeNUll = true;
						}

						if (eb != null && htmlJson != null) {
							PreferenceStore.getInstance().saveSerializable("" + EApplication.userId, eb, true);
						}
					}

					@Override
					public void failed(int code, Object data) {
						isFromNetData = true;
					}

					@Override
					public void failed(Object data) {
						isFromNetData = true;
					}

				});
	}

	/**
	 * The arguments are spliced into the script text unescaped, so each must already be a valid
	 * JavaScript expression. That is why the title is quoted in loadData, result goes through
	 * escapeQuotes and workjson is Gson output. Types other than 0, 1 and 2 produce no script call.
	 */
	final void loadHtmlData(String content, String data, String title) {
		// For example, the type 2 error book ends up as setData(htmlJson,'错题本'). Type 1 never
		// receives the title, and type 0 receives it before the Work JSON.
		switch (type) {
		case 0:
		case 2:
			if (data != null) {

				// evaluateJavascript exists from API level 19. Older systems run the same script
				// through a javascript: URL.
				if (Build.VERSION.SDK_INT >= 19) {
					this.webView.evaluateJavascript("javascript:setData("
							+ content + "," + title + "," + data + ")", null);
				} else {
					this.webView.loadUrl("javascript:setData(" + content + ","
							+ title + "," + data + ")");
				}
			} else {
				if (Build.VERSION.SDK_INT >= 19) {
					this.webView.evaluateJavascript("javascript:setData("
							+ content + "," + title + ")", null);
				} else {
					this.webView.loadUrl("javascript:setData(" + content + ","
							+ title + ")");
				}
			}
			break;
		case 1:
			if (data != null) {
				if (Build.VERSION.SDK_INT >= 19) {
					this.webView.evaluateJavascript("javascript:callback("
							+ content + "," + data + ")", null);
				} else {
					this.webView.loadUrl("javascript:callback(" + content + ","
							+ data + ")");
				}
			} else {
				if (Build.VERSION.SDK_INT >= 19) {
					this.webView.evaluateJavascript("javascript:callback("
							+ content + ")", null);
				} else {
					this.webView.loadUrl("javascript:callback(" + content + ")");
				}
			}
			break;
		}
	}

	/**
	 * Completes the page's pending Cordova callback with an integer result. An empty id sends
	 * nothing, and id must not be null because isEmpty is called on it.
	 */
	final void sendCallBack(String id, int code) {
		if (!id.isEmpty()) {
			CallbackContext cb = new CallbackContext(id, cordovaWebView);
			cb.success(code);
		}
	}

	/**
	 * Reports 1 to the page's callback when the server call succeeds and 0 when either failure
	 * path runs. The flag "1" is always passed by the only caller shown.
	 */
	private void addErrorBook(String brandId, String doWorkId, String typeId,
			String packageId, String cId, String moduleId, String versionId,
			String resourceName, String flag, final String callbackId) {
		CordvaDao.getInstance().addErrorBook(brandId, doWorkId, typeId,
				packageId, cId, moduleId, versionId, resourceName, flag,
				new RequestCallback() {

					@Override
					public void failed(int code, Object data) {
						sendCallBack(callbackId, 0);
					}

					@Override
					public void failed(Object data) {
						sendCallBack(callbackId, 0);
					}

					@Override
					public void success(Object data) {
						CWLog.d("AddErrorBook", "添加错题本失败");
						sendCallBack(callbackId, 1);
					}

				});
	}

	/**
	 * The workId parameter is only the cache key. Whatever the type, a non-null cached list
	 * becomes Answer, and every outcome then asks the network using mDoWorkId and the activity's
	 * own type.
	 */
	final void getVideoExplainAnswer(final String workId, final String result,
			final int type) {
		PreferenceStore.getInstance().loadSerializable(workId,
				new RequestCallback() {

					@Override
					public void success(Object data) {
						if (CordovaWebViewTestActivity.this.type == 1) {
							List qr = (List) data;
							if (qr != null) {
								Answer = new Gson().toJson(qr);
							}
						} else {
							List qr = (List) data;
							if (qr != null) {
								Answer = new Gson().toJson(qr);
							}
						}

						getVideoExplainAnswerfromNet(mDoWorkId, result,
								CordovaWebViewTestActivity.this.type);
					}

					@Override
					public void failed(Object data) {
						getVideoExplainAnswerfromNet(mDoWorkId, result,
								CordovaWebViewTestActivity.this.type);
					}

					@Override
					public void failed(int code, Object data) {
						getVideoExplainAnswerfromNet(mDoWorkId, result,
								CordovaWebViewTestActivity.this.type);
					}

				}, true);

	}

	/**
	 * A successful response is cached under workId and replaces Answer. All outcomes mark
	 * isFromNetData, and Answer keeps any cached value when the request fails.
	 */
	final void getVideoExplainAnswerfromNet(final String workId,
			final String result, final int type) {
		EpaperRequestManager.getInstance().fetchIfNotNull(workId, type,
				new RequestCallback() {

					@Override
					public void success(Object data) {
						isFromNetData = true;
						if (CordovaWebViewTestActivity.this.type == 1) {
							List qr = (List) data;
							if (qr != null) {
								PreferenceStore.getInstance()
										.saveSerializable(workId,
												(Serializable) qr, true);
								Answer = new Gson().toJson(qr);
							}
						} else {
							List qr = (List) data;
							if (qr != null) {
								PreferenceStore.getInstance()
										.saveSerializable(workId,
												(Serializable) qr, true);
								Answer = new Gson().toJson(qr);
							}
						}

						Log.d(TAG, "#########success###########"
								+ data.toString());

					}

					@Override
					public void failed(int code, Object data) {
						isFromNetData = true;
					}

					@Override
					public void failed(Object data) {
						isFromNetData = true;
					}

				});
	}

	/**
	 * Shows the retry layout only when offline and type equals 2. Other types keep the web view
	 * visible.
	 */
	final void showNetErrorWork() {
		if (!NetworkUtils.isOnline() && type == ONLINE_PAPER) {
			webView.setVisibility(View.GONE);
			no_net_work.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * The resource file is read through EpaperRequestManager. On success the quotes are escaped so
	 * the text can be spliced into a script, and the saved answers are fetched only for an earlier
	 * attempt. Results are ignored once the activity is finishing. The one-argument failure casts
	 * its data to a string resource id for the toast.
	 */
	private void getResult(final String path) {
		EpaperRequestManager.getInstance().runAsync(path,
				new RequestCallback() {

					@Override
					public void success(Object data) {
						if (!isFinishing()) {
							result = StoragePaths.escapeQuotes(data.toString());
							if (mDoWorkId != null) {
								getVideoExplainAnswer(mDoWorkId, result, type);
							}
							Log.d(TAG, "########result############：" + result);
						}
					}

					@Override
					public void failed(int code, Object data) {
					}

					@Override
					public void failed(Object data) {
						showToastError((Integer) data);
					}

				});
	}

	/**
	 * Looks for a Le download entry whose uu and vu end with the given values and whose saved file
	 * still exists. A database error or a null field inside the loop makes the method return
	 * false.
	 */
	private boolean isDownloaded(String uu, String vu) {
		boolean download = false;
		try {
			mDownloadCenter = DownloadCenter
					.getInstances(getApplicationContext());

			mDownloadInfos = mDownloadCenter.getDownloadInfoList();

			if (mDownloadInfos == null || mDownloadInfos.size() <= 0) {
				return download;
			}

			int size = mDownloadInfos.size();

			try {
				for (int i = 0; i < size; i++) {

					LeDownloadInfo info = mDownloadInfos.get(i);

					if (info != null) {

						if (info.getUu().endsWith(uu) && info.getVu().endsWith(vu)) {
							File file = new File(info.getFileSavePath());
							if (file.exists()) {
								download = true;
								break;
							}
						}
					}
				}
			} catch (NullPointerException e) {
			}
		} catch (SQLiteException e) {
		}
		return download;
	}

	/**
	 * Handles requests from the page, selected by the event id. AddErrorBook, Submit, SetTitle and
	 * OpenVideo are the ids handled; any other id does nothing.
	 */
	public void onEventMainThread(SubmitEvent event) {
		CWLog.d("SUBMIT", "我在EVENT。BUFS中" + event.getJson());
		String id = event.getId();
		final String callbackId = event.getCallbackId();

			if ("AddErrorBook".equals(id)) {
				try {
					if (event.getJson() != null) {
						// Every key read with getString or getInt must be present. If one is
						// missing, the exception is swallowed and the page's callback is never
						// answered.
						JSONObject addErrorBook = new JSONObject(event.getJson());
						String workId = addErrorBook.getString("resourceName");
						int subjectId = addErrorBook.getInt("subjectId");
						String typeName = addErrorBook.getString("versionId");
						int moduleId = addErrorBook.getInt("moduleId");
						String cId = addErrorBook.getString("cId");
						String packageId = addErrorBook.getString("packageId");
						String doWorkId = addErrorBook.getString("doWorkId");
						int addorsubtact = addErrorBook.getInt("typeId");

						// When offline, the page is told 0 and a toast is shown. The request below
						// is made in either case.
						if (!NetworkUtils.isOnline()) {
							sendCallBack(callbackId, 0);
							CWToast.makeText(this,
									StringResourceIds.pull_to_refresh_network_error,
									1, true).setToastType(CWToast.TYPE_ALERT).show();
						}
						addErrorBook("" + EApplication.userId,
								doWorkId, addorsubtact + "", packageId, cId,
								moduleId + "", typeName, workId, "1",
								callbackId);
					}
				} catch (Exception e) {
					e.getStackTrace();
				}
			} else if ("Submit".equals(id)) {

				String score = event.getScore();
				String remainNum = event.getRemainNum();

				// A count of "0" goes straight to the result screen. Any other count, including a
				// null one, asks for confirmation first, with the count placed in the message.
				if (remainNum != null && remainNum.equals("0")) {
					VideoActivityLauncher.startVideoExplainResult(
							StringResourceIds.go_back, CordovaWebViewTestActivity.this,
							1007, type, workId, mDownLoadInfo,
							mModule, position, mDoWorkId, event.getJson(),
							totalTime, score, mJumpSourcePage, mServiceId);
				} else {
					showConfirmCommitDialog(this,
							"您还有" + remainNum + "道题目未完成，确定交卷吗？",
							event, score);
				}

			} else if ("SetTitle".equals(id)) {
				try {
					String jsonStr = event.getJson();
					JSONObject jsonObject = new JSONObject(jsonStr);
					// Both keys are optional. level feeds the back-press logic, and the title is
					// shown again even if unchanged.
					if (jsonObject.has("title")) {
						currenttitle = jsonObject.getString("title");
					}
					if (jsonObject.has("level")) {
						level = jsonObject.getLong("level");
					}

					setTitleText(currenttitle);
				} catch (Exception e) {
					e.getStackTrace();
				}

			} else if ("OpenVideo".equals(id)) {
				String productId = null;
				String quesId = null;

				Log.d(TAG, "######OpenVideo#########");
				try {
					JSONObject jsonObject = new JSONObject(event.getJson());
					// letv and btn are fields, so a key missing from this event leaves the value
					// from an earlier OpenVideo event in place.
					if (jsonObject.has("letv")) {
						letv = jsonObject.getString("letv");
					}
					if (jsonObject.has("btn")) {
						btn = jsonObject.getInt("btn");
					}
					if (jsonObject.has("productId")) {
						productId = jsonObject.getString("productId");
					}

					if (jsonObject.has("quesId")) {
						quesId = jsonObject.getString("quesId");
					}
					Log.d("html","openViedo: id====="+id);
				} catch (Exception e) {
					e.getStackTrace();
				}
				// Cleared so that a service chosen for an earlier video does not decide this one.
				mServiceDetail = null;
			 // The sample view, service id -101, a free epaper, and a video with neither productId
			 // nor quesId all play without any permission check.
			 if (getTitleText().equals("举一反三") || mServiceId == -101
						|| (mEpaperInfo != null && mEpaperInfo.getIsFree() == 1)) {
					VideoActivityLauncher.playVod(1012,
							callbackId, StringResourceIds.go_back, this,
							"YOUR_LECLOUD_UU", letv, true, btn);
				} else if (productId == null && quesId == null) {
					VideoActivityLauncher.playVod(1012,
							callbackId, StringResourceIds.go_back, this,
							"YOUR_LECLOUD_UU", letv, true, btn);
			  } else { 	// 联网播放视频
					if (NetworkUtils.isOnline()) {
						// Matching servers adopt the first matched server id when mServiceId is
						// negative. A VIP detail ends the search, and otherwise the first
						// unexpired detail is kept. For example, with servers 5 and 7 and details
						// [type 7 unexpired, type 5 VIP], mServiceId becomes 7 and the result is
						// the type 5 detail.
						if (mEpaperServerList != null && mEpaperServerList.size() > 0) {
							List<ServiceDetail> serviceDetailList = eApplication
									.getServiceDetailList();
							outer:
							for (int h = 0; h < serviceDetailList.size(); h++) {
								ServiceDetail tempDetail = serviceDetailList.get(h);
								for (int i = 0; i < mEpaperServerList.size(); i++) {
									if (mEpaperServerList.get(i).getId() == tempDetail.getServiceType()) {
										if (mServiceId < 0) {
											mServiceId = mEpaperServerList.get(i).getId();
										}
										if (tempDetail.isVip()) {
											mServiceDetail = tempDetail;
											break outer;
										} else if (!tempDetail.isbExpired()
												&& mServiceDetail == null) {
											mServiceDetail = tempDetail;
										}
									}
								}

							}
						} else {
							// Without a server list, the last detail whose type equals mServiceId
							// is kept, whether expired or not.
							for (ServiceDetail serviceDetail : eApplication
									.getServiceDetailList()) {
								if (serviceDetail.getServiceType() == mServiceId) {
									mServiceDetail = serviceDetail;
								}
							}
						}
						if (mEpaperServerList != null) {
							// With exactly one server, the last detail matching it replaces the
							// choice above, even if that detail is expired or not VIP.
							if (mEpaperServerList.size() == 1) {
								List<ServiceDetail> serviceDetailList = eApplication
										.getServiceDetailList();
								for (int h = 0; h < serviceDetailList.size(); h++) {
									ServiceDetail tempDetail = serviceDetailList.get(h);
									if (mEpaperServerList.get(0).getId() == tempDetail.getServiceType()) {
										mServiceDetail = tempDetail;
									}
								}
							}
						}

						// A missing detail, and an expired one with isShow 0 or 1, all open the
						// expired-service dialog. An expired detail with any other isShow value
						// falls through to the VIP check.
						if (mServiceDetail == null) {
							DialogUtils
									.showServiceExpiredWithServers(this, mServiceId,
											mServiceDetail, 104,
											mEpaperServerList);
						} else if (mServiceDetail.isbExpired() && mServiceDetail.getIsShow() == 1) {
							DialogUtils
									.showServiceExpiredWithServers(this, mServiceDetail.getServiceType(),
											mServiceDetail, 104,
											mEpaperServerList);
						} else if (mServiceDetail.isbExpired() && mServiceDetail.getIsShow() == 0) {
							DialogUtils
									.showServiceExpiredWithServers(this, mServiceDetail.getServiceType(),
											mServiceDetail, 104,
											mEpaperServerList);
						} else if (mServiceDetail.isbExpired() && mServiceDetail.getIsShow() == 1) {
							DialogUtils
									.showServiceExpiredWithServers(this, mServiceDetail.getServiceType(),
											mServiceDetail, 104,
											mEpaperServerList);
						} else if (mServiceDetail.isVip()) {
							VideoActivityLauncher.playVod(1012,
									callbackId, StringResourceIds.go_back, this,
									"YOUR_LECLOUD_UU", letv, true, btn);
						} else if (!mServiceDetail.isbExpired()) {
							// A non-VIP, unexpired service asks the server whether this video may
							// play. If it may not, a purchase dialog is shown with the count the
							// server returned.
							CordvaDao.getInstance().getVideoPlayInfo(EApplication.userId, mServiceId,
									productId, quesId, letv, new RequestCallback() {
										@Override
										public void success(Object data) {
											super.success(data);
											VideoPlayInfo vi = (VideoPlayInfo) data;
											if (vi.isOpen()) {
												VideoActivityLauncher.playVod(1012,
														callbackId,
														StringResourceIds.go_back,
														CordovaWebViewTestActivity.this,
														"YOUR_LECLOUD_UU",
														letv, true, btn);
											} else {
												showBuyServiceDialog(CordovaWebViewTestActivity.this, getString(StringResourceIds.video_buy_service_tips, vi.getOpenCount()));

											}
										}

										@Override
										public void failed(int code, Object data) {
											Log.d(TAG, "######OpenVideo errorCode failed#########" + data.toString());
											Toast.makeText(mContext, getString(StringResourceIds.str_requset_data_error)+data.toString(), Toast.LENGTH_LONG).show();
										}

										@Override
										public void failed(Object data) {
											Toast.makeText(mContext, getString(StringResourceIds.str_requset_data_error)+data.toString(), Toast.LENGTH_LONG).show();
											Log.d(TAG, "######OpenVideo failed#########" + data.toString());

										}
									});

						}

					} else {
						Toast.makeText(mContext, StringResourceIds.connect_disable2, Toast.LENGTH_LONG).show();
					}

				}

			}

	}

	/**
	 * The right title-bar button is set up only when a teacher comment was passed in, and tapping
	 * it shows that comment.
	 */
	private void initTeacherComment() {
		if (mTeacherComment != null && mTeacherComment.length() > 0) {
			this.setRightBtnBG(DrawableIds.icon_teacher_comment);
			setRightBtnEnable(true);
			setRightBtnListener(new ClickListener() {

				@Override
				public void avertRepeatOnClick(View v) {
					DialogUtils.showTopHint(CordovaWebViewTestActivity.this, mTeacherComment);
				}
			});
		}
	}

	/**
	 * 交卷
	 * Sumbit commit dialog
	 * 
	 * @param activity
	 * @param content
	 * @param event
	 * @param score
	 */
	public void showConfirmCommitDialog(final Activity activity,
			String content, final SubmitEvent event, final String score) {
		// Confirming starts the same result screen as a submit with nothing left, under request
		// code 1007. Cancel has no listener.
		final DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				VideoActivityLauncher.startVideoExplainResult(StringResourceIds.go_back,
						activity, 1007, type, workId,
						mDownLoadInfo, mModule, position, mDoWorkId,
						event.getJson(), totalTime, score, mJumpSourcePage, mServiceId);
			}
		};
		MessageDialog dialog = new MessageDialog(activity);
		dialog.setMessage(content);
		dialog.setLeftButton(android.R.string.cancel, null).setRightButton(
				android.R.string.ok, listener).show();
	}

	public void showBuyServiceDialog(final Activity activity, String content) {
		// The pay button lets the user pick a server first when several are known, and otherwise
		// opens the purchase screen for mServiceId. The remind-later button only dismisses the
		// dialog.
		final DialogInterface.OnClickListener leftListener = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				if (mEpaperServerList != null && mEpaperServerList.size() > 0) {
					ServerSelectDialog dialog1 = new ServerSelectDialog(CordovaWebViewTestActivity.this,
							mEpaperServerList, new OnServerClickListener() {
								@Override
								public void ClickItem(View v, EpaperInfo.Server server) {
									ActivityNavigator.openBuyService(CordovaWebViewTestActivity.this,
											StringResourceIds.go_back,
											server.getId(), 22);
								}
							});
					dialog1.show();
				} else {
					ActivityNavigator
							.openBuyService(CordovaWebViewTestActivity.this,
									StringResourceIds.go_back, mServiceId,
									22);
				}
			}
		};
		final DialogInterface.OnClickListener rightListener = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		};
		MessageDialog dialog = new MessageDialog(activity);
		dialog.setMessage(content);
		dialog.setLeftButton(StringResourceIds.pay_bottom_dredge, leftListener)
				.setRightButton(StringResourceIds.later_remind, rightListener)
				.show();
	}
}
