package com.caldario.epaper.modules.scan.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldario.epaper.DotDrawableResources;
import com.caldario.epaper.LayoutIds;
import com.caldario.epaper.ResourceIds;
import com.caldario.epaper.StringResourceIds;
import com.caldario.epaper.application.EApplication;
import com.caldario.epaper.modules.epaper.bean.Answer;
import com.caldario.epaper.modules.epaper.bean.ModuleContent;
import com.caldario.epaper.modules.epaper.bean.ModuleInfo;
import com.caldario.epaper.modules.scan.bean.AnswerCard;
import com.caldario.epaper.modules.scan.bean.HomeWorkCommitInfo;
import com.caldario.epaper.modules.scan.nav.AnswerCardManager;
import com.caldario.epaper.modules.scan.nav.AnswerSession;
import com.caldario.epaper.util.download.DownloadInfo;
import com.caldario.libs.utils.CWLog;
import com.caldario.libs.utils.FileUtils;
import com.caldario.libs.widget.CWToast;
import com.caldario.mobilelib.application.BaseApplication;
import com.caldario.mobilelib.listener.ClickListener;
import com.caldario.mobilelib.ui.BaseActivity;
import com.caldario.mobilelib.widget.MessageDialog;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AnswerCardActivity extends BaseActivity {
	private AnswerCardManager manager;
	private ImageView leftImage;
	private ImageView rightImage;
	private ImageView workingImage;
	private TextView countText;
	private List<AnswerCard> answerCards;
	private String rootPath;

	Button statusButton;
	Button commitButton;
	String tag = "AnswerCardActivity";
	ArrayList<String> imageUrls = new ArrayList<String>();

	/**
	 * RGB_565 uses 2 bytes per pixel instead of 4 for ARGB_8888, and EXIF orientation is ignored.
	 */
	private DisplayImageOptions displayOptions = new DisplayImageOptions.Builder().considerExifParams(false).bitmapConfig(Bitmap.Config.RGB_565).build();

	/**
	 * Set from INTENT_FLAG_ACTION. When true, the status button is hidden.
	 */
	boolean readOnly = false;

	/**
	 * rootPath ends with a separator, and File drops a trailing separator, so getParent() is the
	 * folder above the image folder. Example: "/x/s/media/" deletes "/x/s".
	 */
	private void deleteCardImages() {
		File dir = new File(rootPath);
		String dirPath = dir.getParent();
		FileUtils.delete(dirPath); // 清除当前截图文件
	}

	@Override
	protected void preCreate() {
		// requestWindowFeature takes effect only before the content view is set.
		this.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

	}

	@Override
	protected int setView() {
		return LayoutIds.activity_answer_card;
	}

	@Override
	protected void findViews() {
		leftImage = (ImageView) findViewById(ResourceIds.iv_left);
		rightImage = (ImageView) findViewById(ResourceIds.iv_right);

		workingImage = (ImageView) findViewById(ResourceIds.answer_card_ing);
		countText = (TextView) findViewById(ResourceIds.tv_work_count_num);

		statusButton = (Button) findViewById(ResourceIds.answer_card_status);
		commitButton = (Button) findViewById(ResourceIds.answer_card_commit_work);

	}

	@Override
	protected void initEvent() {
		leftImage.setOnClickListener(clickListener);
		rightImage.setOnClickListener(clickListener);

		statusButton.setOnClickListener(clickListener);
		commitButton.setOnClickListener(clickListener);

	}

	@Override
	protected void init() {
		hideTitleBar();
		manager = AnswerCardManager.getInstance();
		Intent intent = getIntent();
		// This is the action argument of ScanNavigator.startAnswerCard.
		readOnly = intent.getBooleanExtra("INTENT_FLAG_ACTION", false);
		rootPath = intent.getStringExtra("INTENT_FLAG_PATH")
				+ File.separator;
		CWLog.e(tag, "root path = " + rootPath);
		// Unchecked cast of the list put in by startAnswerCard.
		answerCards = (List<AnswerCard>) intent
				.getSerializableExtra("INTENT_FLAG_OBJ_LIST");

	}

	@Override
	protected void loadData() {

		// Both buttons start disabled, so their clicks cannot commit until something enables them
		// again.
		statusButton.setEnabled(false);
		commitButton.setEnabled(false);
		if (readOnly) {
			statusButton.setVisibility(View.GONE);
		}

		// Only the first two cards are shown and decoded.
		if (answerCards != null && answerCards.size() > 0) {
			AnswerCard card1 = answerCards.get(0);
			AnswerCard card2 = answerCards.get(1);
			String url1 = "file://" + rootPath
					+ card1.getAnswerCardName();
			String url2 = "file://" + rootPath
					+ card2.getAnswerCardName();
			imageUrls.add(url1);
			imageUrls.add(url2);

			loadImage(leftImage, url1);
			loadImage(rightImage, url2);

			uploadCards(url1, url2);
		}


	}

	/**
	 * Loads asynchronously at an 800x800 target size. The listener receives the view that should
	 * show the result.
	 */
	private void loadImage(ImageView imageView, String uri) {
		ImageLoader.getInstance().loadImage(uri, new ImageSize(800, 800), displayOptions,
				new AnswerCardImageLoadListener(this, imageView));
	}

	/**
	 * The status button is matched by reference and the commit button by id. Any other click,
	 * which here means the left or right image, goes back, deleting the images.
	 */
	private ClickListener clickListener = new ClickListener() {

		@Override
		public void onClick(View view) {
			if (view == statusButton) {
				submitWorkAgain();
			} else if (view.getId() == commitButton.getId()) {
				submitWork();
			} else {
				goBack(view);
			}
		}
	};

	/**
	 * The decode task runs off the UI thread and gets this activity, so it can call back into it.
	 */
	public void uploadCards(String full1, String full2) {

		AnswerCardDecodeTask task = new AnswerCardDecodeTask(this, full1, full2);
		executeOtherThread(task, 10);

	}

	/**
	 * Posted through runOnUiThread, so both tip methods can be called from the background decode
	 * task.
	 */
	final void showUploadingTip() {
		runOnUiThread(new ShowUploadingTipTask(this));
	}

	final void hideUploadingTip() {
		runOnUiThread(new HideUploadingTipTask(this));
	}

	/**
	 * Finishes at once with again=false and does not wait for the commit callback. Without a
	 * default class, or when no commit could be sent, the screen stays open.
	 */
	public void submitWork() {
		// 检查是否加入班级
		if (((EApplication) getBaseApplication()).getDefaultClazz() == null) {
			// Only a toast here, while submitWorkAgain shows an add-class dialog in the same case.
			CWToast.makeText(this, "提交作业失败，未加入班级", 1, true)
					.setToastType(CWToast.TYPE_ERROR).show();
		} else if (commitAnswerCard(false, false)) {
			// Counted once per sent commit, whatever the request outcome.
			manager.incrementCount();
			finishWithResult(false);
		}
	}

	/**
	 * Sends with refresh and jump both true and keeps the screen open. The count grows only when a
	 * commit was sent.
	 */
	public void submitWorkAgain() {
		// 检查是否加入班级
		if (((EApplication) getBaseApplication()).getDefaultClazz() == null) {
			showAddClassDialog();
		} else if (commitAnswerCard(true, true)) {
			manager.incrementCount();
		}
	}

	private void showAddClassDialog() {
		MessageDialog dialog = new MessageDialog(this, false, false);
		dialog.setMessage(StringResourceIds.no_add_class_tip);
		dialog.setCancelable(true);
		dialog.setPositiveButton(getString(StringResourceIds.add_class), new AddClassClickListener(this), true,
				getResources().getDrawable(DotDrawableResources.dialog_floor_selector)).show();
	}

	/**
	 * Only RESULT_OK for request 1 re-sends, with refresh false and jump true. Its return value is
	 * ignored, so this path never increments the count.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == 1) {
				commitAnswerCard(false, true);
			}
		}
	}

	/**
	 * again is returned to the caller under INTENT_FLAG_ACTION, the same key this screen reads its
	 * readOnly flag from.
	 */
	public void finishWithResult(boolean again) {
		Intent intent = new Intent();
		intent.putExtra("INTENT_FLAG_ACTION", again);
		this.setResult(Activity.RESULT_OK, intent);
		this.finish();
	}

	/**
	 * Returns RESULT_OK with no data, so the caller finds no INTENT_FLAG_ACTION extra.
	 */
	public void goBack(View view) {
		deleteCardImages();
		setResult(Activity.RESULT_OK);
		finish();
	}

	/**
	 * Looked up lazily on the first onStart.
	 */
	private View rightContainer;

	/**
	 * The count is read only here, so an increment made while the screen is visible shows at the
	 * next start. Example: a count of 2 shows "(2)" and the right container, and 0 hides both.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		if (rightContainer == null) {
			rightContainer = findViewById(ResourceIds.contain_right);
		}
		int count = manager.getCount();
		if (count == 0) {
			rightContainer.setVisibility(View.GONE);
			countText.setVisibility(View.GONE);
		} else if (count > 0) {
			rightContainer.setVisibility(View.VISIBLE);
			countText.setVisibility(View.VISIBLE);
			countText.setText("(" + count + ")");
		}
	}

	/**
	 * Returns whether the commit was sent.
	 */
	private boolean commitAnswerCard(final boolean refresh, final boolean jump) {
		try {
			// With no cards, an alert toast is shown and false is returned.
			if (!manager.hasCards()) {
				CWToast.makeText(this, "还没有扫码", 1, true)
						.setToastType(CWToast.TYPE_ALERT).show();
			} else {
				long userId = ((BaseApplication) this
						.getApplication()).getUserInfo().getUserId();
				// ScanNavigator.startAnswerCard puts none of the three extras read below. A screen
				// opened that way gets a null download info, a null module and position 0, so the
				// default module is built.
				Intent intent = getIntent();
				Answer answer = new Answer();
				AnswerSession session = manager.getSession();
				answer.setCodeId(session.getCodeId());
				// A null class info throws here. The catch below swallows it, so nothing is sent
				// and false is returned.
				answer.setClassId(session.getClazz().getClassId() + "");
				answer.setOldDoWorkId(session.getOldDoWorkId());

				DownloadInfo mDownLoadInfo = (DownloadInfo) intent
						.getSerializableExtra("INTENT_FLAG_DOWNLOAD_INFO");

				com.caldario.epaper.modules.epaper.bean.Module mModule = (com.caldario.epaper.modules.epaper.bean.Module) intent
						.getSerializableExtra("INTENT_FLAG_OBJ");
				int mPosition = intent.getIntExtra(
						"INTENT_FLAG_POSITION", 0);

				// Fallback module: id 5, with one content entry using a fixed resource type. Its
				// name is the session title, or the unit-test string when the title is empty.
				if (mModule == null) {
					mModule = new com.caldario.epaper.modules.epaper.bean.Module();
					ModuleInfo moduleInfo = new ModuleInfo();
					moduleInfo.setModuleId(5);

					List<ModuleContent> contentList = new ArrayList<ModuleContent>();
					ModuleContent moduleContent = new ModuleContent();
					moduleContent
							.setResourceType("1f693f76-02f5-4a40-861d-a8503df5183f");
					String title = session.getTitle();
					if (TextUtils.isEmpty(title)) {
						moduleContent.setResourceName(getString(StringResourceIds.unit_test_txt));
					} else {
						moduleContent.setResourceName(title);
					}

					contentList.add(moduleContent);

					mModule.setModuleInfo(moduleInfo);
					mModule.setResourceList(contentList);
				}

				HomeWorkCommitInfo homeWorkCommitInfo = new HomeWorkCommitInfo();
				homeWorkCommitInfo.setAnswer(answer);
				homeWorkCommitInfo.setmDownLoadInfo(mDownLoadInfo);
				homeWorkCommitInfo.setmModule(mModule);
				homeWorkCommitInfo.setPosition(mPosition);
				homeWorkCommitInfo.setUserId(userId);

				// The request is asynchronous, so true means the commit was sent, not that it
				// succeeded. refresh and jump are handed to CommitWorkCallback.
				manager.commit(homeWorkCommitInfo, new CommitWorkCallback(this, refresh, jump));
				return true;
			}
		} catch (Exception e) {
			// Any exception while building or sending ends here, and false is returned.
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Cancelling the dialog finishes with again=true, and both buttons get listeners bound to this
	 * activity.
	 */
	final void showSubmitSuccessDialog() {
		MessageDialog dialog = new MessageDialog(this);
		dialog.setMessage(StringResourceIds.submit_work_success);
		dialog.setCancelable(true);
		dialog.setOnCancelListener(new OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialogInterface) {
				finishWithResult(true);
			}
		});
		dialog.setNegativeButton(StringResourceIds.look_detail, new LookDetailClickListener(this))
				.setPositiveButton(StringResourceIds.i_know, new ConfirmClickListener(this)).show();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the cards and the session id and folder, but not the commit count, which the next
		// screen still sees.
		manager.clear();
	}

}
