/*
 * Hosts a web page for a module resource and feeds it data through JavaScript calls once it loads.
 * The pageType extra, default 1, picks the page URL, which is written into the intent as
 * INTENT_STRING_URL before super.preCreate() is called. For pageType 1, onPageLoaded reads the
 * module's resource file at the given position and passes its text to setResurces. For any other
 * type it reads a stored correct answer by item id, then the user's answer file by uuid, and
 * passes both to setExtensionData. A teacher comment enables a title-bar button that shows it in a
 * dialog, and every string placed into JavaScript goes through escapeJsString.
 */
package com.caldario.epaper.modules.epaper.ui;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.caldario.epaper.R;
import com.caldario.epaper.modules.epaper.bean.Answer;
import com.caldario.epaper.modules.epaper.bean.Module;
import com.caldario.epaper.modules.epaper.bean.ModuleContent;
import com.caldario.epaper.modules.epaper.bean.RecogntionResult;
import com.caldario.epaper.modules.epaper.bean.RecogntionResultList;
import com.caldario.epaper.modules.me.dao.MeDao;
import com.caldario.epaper.modules.epaper.api.EpaperRequestManager;
import com.caldario.epaper.util.ImageDisplayConfig;
import com.caldario.epaper.util.PreferenceCallback;
import com.caldario.epaper.util.PreferenceStore;
import com.caldario.epaper.util.StoragePaths;
import com.caldario.epaper.util.download.DownloadInfo;
import com.caldario.mobilelib.bean.FaultInfo;
import com.caldario.mobilelib.bean.Main;
import com.caldario.mobilelib.listener.ClickListener;
import com.caldario.mobilelib.request.RequestManager.RequestCallBack;
import com.caldario.mobilelib.ui.BrowserActivity;
import com.caldario.mobilelib.ui.OnlineServiceCallback;
import com.caldario.mobilelib.utils.ErrorMsgReflectManager;
import com.caldario.mobilelib.widget.MessageDialog;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.List;

public class DoWorkBrowerActivity extends BrowserActivity implements
		OnlineServiceCallback {

	private Module					module;

	private int						position;

	private DownloadInfo			downloadInfo;

	int								pageType;

	String							uuid;

	String							itemId;

	String							checkedResource;

	String							teacherComment;

	String							labelText;

	@Override
	public void preCreate() {
		Intent intent = getIntent();
		if (intent != null) {
			// Nothing is set up, not even the base preCreate, when the activity has no intent.
			setBackHandler(this);

			pageType = intent.getIntExtra("INTENT_STRING_TYPE", 1);
			module = (Module) intent
					.getSerializableExtra("INTENT_FLAG_OBJ");
			downloadInfo = (DownloadInfo) intent
					.getSerializableExtra("INTENT_FLAG_DOWNLOAD_INFO");
			position = intent.getIntExtra("INTENT_FLAG_POSITION", 0);
			uuid = intent.getStringExtra("INTENT_FLAG_UUID");
			itemId = intent.getStringExtra("INTENT_FLAG_ID");
			checkedResource = intent
					.getStringExtra("INTENT_FLAG_CHECKED_RESOURCE");

			// Any pageType other than 1 uses the listen-result URL.
			String url = (pageType == 1) ? ImageDisplayConfig.newsPreviewUrl
					: ImageDisplayConfig.listenResultUrl;

			intent.putExtra("INTENT_STRING_URL", url);
			super.preCreate();
		}
	}

	@Override
	public void init() {
		super.init();
		if (pageType != 1) {
			// Types other than 1 request listening-work correction for itemId through MeDao, with
			// a ListenWorkCallback bound to this activity.
			MeDao.getInstance().getListenWorkCorrect(itemId, new ListenWorkCallback(this));
		}
		Answer answer = (Answer) getIntent().getSerializableExtra(
				"INTENT_FLAG_ANSWER");
		// A non-empty comment on the Answer extra wins over INTENT_FLAG_TEACHER_COMMENT; with
		// neither, the right button stays as the base class left it.
		if (answer != null && answer.getComment() != null
				&& answer.getComment().length() > 0) {
			teacherComment = answer.getComment();
		} else {
			teacherComment = getIntent().getStringExtra(
					"INTENT_FLAG_TEACHER_COMMENT");
		}
		if (teacherComment != null && teacherComment.length() > 0) {
			this.setRightBtnBG(R.mipmap.icon_teacher_comment);
			this.setRightBtnEnable(true);
			this.setRightBtnListener(new ClickListener() {

				@Override
				public void onClick(View clickView) {
					new MessageDialog(DoWorkBrowerActivity.this, false, false)
							.setMessage(teacherComment, 16, Color.BLACK)
							.show();
				}
			});
		}

	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPageLoaded() {
		// module and position must come from the intent: the resource at that index of the
		// module's list names the file under the packages directory.
		if (pageType == 1) {

			/** 加载作业相关信息，存储到 JS */
			loadResourceFile(StoragePaths.getPackagesDir() + File.separator
					+ module.getResourceList().get(position).getResourceFile());
		} else {

			/** 再将需用到的资源文件传给JS */
			showMiddleProgressBar(getTitleText());
			// The key is the fixed prefix plus itemId. On success the progress bar stays up until
			// loadCorrectAnswer finishes; on error it is hidden with a download-error toast.
			PreferenceStore.getInstance().getString(
					"SHARE_KEY_LISTEN_SPEAK_WORK_CORRECT_ANSWER" + itemId, new PreferenceCallback<String>() {

						@Override
						public void onSuccess(String result) {
							loadCorrectAnswer(result);

						}

						@Override
						public void onError() {
							hideMiddleProgressBar();
							showToastError(R.string.download_error);

						}

					});

		}

	}

	@Override
	public void onPageClosed() {
	}

	/**
	 * Chains three reads: the chapter's main JSON, then its work-task module file, then the
	 * matching resource, which is sent to setAnswerResurces.
	 */
	final void loadWorkData() {
		String path = StoragePaths.getCatalogueMainJsonPath(
				downloadInfo.getBookId(), downloadInfo.getChapterId());

		EpaperRequestManager.getInstance().fetchTyped(path, Main.class,
				new RequestCallBack<Main>() {

					@Override
					public void onSuccess(Main result) {

						String jsonFile = result.getWorkTask();

						loadAnswerFile(jsonFile);
					}

					@Override
					public void onFault(FaultInfo errorCode) {
						showToastError(ErrorMsgReflectManager
								.getErrorMsgByErrorCode(errorCode));
					}

					@Override
					public void onError(int errorCode) {
						showToastError(ErrorMsgReflectManager
								.getErrorMsgByErrorCode(errorCode));
					}

				});
	}

	void loadAnswerFile(String jsonFile) {
		String json_file = StoragePaths.getPackagesDir() + File.separator + jsonFile;
		EpaperRequestManager.getInstance().fetchTyped(json_file,
				new TypeToken<List<Module>>() {
				}.getType(), new RequestCallBack<List<Module>>() {

					@Override
					public void onSuccess(List<Module> result) {
						// When no resource matches, the page is left unchanged.
						ModuleContent moduleContent = findMatchingContent(result);
						if (moduleContent == null) {
							return;
						}
						getWebView().loadUrl("javascript:setAnswerResurces('"
								+ escapeJsString(JSON.toJSONString(moduleContent))
								+ "')");
					}

					@Override
					public void onFault(FaultInfo errorCode) {
						showToastError(ErrorMsgReflectManager
								.getErrorMsgByErrorCode(errorCode));
					}

					@Override
					public void onError(int errorCode) {
						showToastError(ErrorMsgReflectManager
								.getErrorMsgByErrorCode(errorCode));
					}

				});
	}

	/**
	 * Searches only modules with the same module id as this activity's module. It returns the
	 * first resource of such a module that this module's own resource list contains by equals, or
	 * null if there is none.
	 */
	ModuleContent findMatchingContent(List<Module> sourceModules) {
		ModuleContent result = null;
		List<ModuleContent> moduleContentList;
		List<ModuleContent> contentList;
		for (Module m : sourceModules) {
			if (m.getModuleInfo().getModuleId() != module.getModuleInfo()
					.getModuleId()) {
				continue;
			}
			moduleContentList = m.getResourceList();
			contentList = module.getResourceList();
			for (ModuleContent mc : moduleContentList) {
				if (contentList.indexOf(mc) >= 0) {
					result = mc;
					return result;
				}
			}
		}
		return result;
	}

	final void loadResourceFile(final String jsonPath) {
		EpaperRequestManager.getInstance().runAsync(jsonPath,
				new RequestCallBack<String>() {

					@Override
					public void onSuccess(String result) {
						// The file text is trimmed, escaped and embedded as a single-quoted
						// JavaScript string argument.
						getWebView().loadUrl("javascript:setResurces('" + escapeJsString(result.trim()) + "')");
					}

					@Override
					public void onFault(FaultInfo errorCode) {
						showToastError(ErrorMsgReflectManager
								.getErrorMsgByErrorCode(errorCode));
					}

					@Override
					public void onError(int errorCode) {
						showToastError(ErrorMsgReflectManager
								.getErrorMsgByErrorCode(errorCode));
					}

				});

	}

	/** 转义字符串，使其可放入 JS 单引号字符串字面量中 */
	private static String escapeJsString(String value) {
		// Escapes backslash, single quote, CR, LF, U+2028 and U+2029, which would end or break a
		// single-quoted JavaScript literal; other characters, double quotes included, pass through
		// unchanged. For example, it's becomes it\'s. value must not be null.
		StringBuilder sb = new StringBuilder(value.length());
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			switch (c) {
				case '\\' :
					sb.append("\\\\");
					break;
				case '\'' :
					sb.append("\\'");
					break;
				case '\n' :
					sb.append("\\n");
					break;
				case '\r' :
					sb.append("\\r");
					break;
				case '\u2028' :
					sb.append("\\u2028");
					break;
				case '\u2029' :
					sb.append("\\u2029");
					break;
				default :
					sb.append(c);
					break;
			}
		}
		return sb.toString();
	}

	/** 读取用户答案，附上参考答案后传给 JS */
	final void loadCorrectAnswer(final String result) {

		String answerPath = StoragePaths.getUserAnswerJsonPath(uuid);
		EpaperRequestManager.getInstance().runAsync(answerPath,
				new RequestCallBack<String>() {

					@Override
					public void onSuccess(String answerJson) {

						// The answer file holds a bare JSON array, so it is wrapped as {"infos":
						// ...} to parse into RecogntionResultList.
						RecogntionResultList recoginitions = JSON.parseObject(
								"{\"infos\":" + answerJson + "}", RecogntionResultList.class);
						
						List<RecogntionResult> rets = recoginitions
								.getInfos();

						if (rets != null && !rets.isEmpty()) {
							// Only the first record is checked, and it gets the reference answer
							// only when its item id equals itemId. The list is still sent to
							// JavaScript whenever it is non-empty.
							RecogntionResult recogntionResult = rets.get(0);
							
							if (recogntionResult != null
									&& TextUtils.equals(recogntionResult.getItemId(), itemId)) {
								recogntionResult.setCorrectAnswer(result);
							}

							getWebView().loadUrl("javascript:setExtensionData('"
									+ escapeJsString(JSON.toJSONString(recoginitions)) + "')");
						}
						
						// The progress bar from onPageLoaded is hidden on every outcome, including
						// an empty or null list.
						hideMiddleProgressBar();
					}

					@Override
					public void onFault(FaultInfo errorCode) {
						hideMiddleProgressBar();
						showToastError(ErrorMsgReflectManager
								.getErrorMsgByErrorCode(errorCode));
					}

					@Override
					public void onError(int errorCode) {
						hideMiddleProgressBar();
						showToastError(ErrorMsgReflectManager
								.getErrorMsgByErrorCode(errorCode));
					}

				});

	}

}
