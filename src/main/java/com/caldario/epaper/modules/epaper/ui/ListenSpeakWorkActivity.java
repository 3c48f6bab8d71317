/*
 * Runs a timed listening-and-speaking exam screen: it loads the exam, then walks big questions,
 * small questions and child questions through reading stages (stem audio, look countdown, ready
 * countdown, answer or recording) and gathers one WorkAnswers entry per answered item in
 * answerList. Progress, answers and done flags are saved under cache keys built from the download
 * info, module, resource position, work id, a session uuid and the user id, so a later launch can
 * continue, restart or re-evaluate. advanceQuestion moves the indexes and saves choice or fill-in
 * answers first. The handler, listener and callback helper classes are built with this activity
 * and read and change its package-private fields. Spoken answers go through the evaluation engine
 * or an Mp3Recorder; a child answer with a content id is instead scored through an EvaluateApi
 * session (start, chunked upload, stop) before the work is submitted.
 */
package com.caldario.epaper.modules.epaper.ui;

import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.provider.Settings;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.caldario.epaper.AnimRes;
import com.caldario.epaper.DrawableIds;
import com.caldario.epaper.EpaperDimens;
import com.caldario.epaper.LayoutIds;
import com.caldario.epaper.ResColor;
import com.caldario.epaper.ResourceIds;
import com.caldario.epaper.StringResourceIds;
import com.caldario.epaper.StyleIds;
import com.caldario.epaper.modules.epaper.adapter.AnswerCardAdapter;
import com.caldario.epaper.modules.epaper.api.EpaperRequestManager;
import com.caldario.epaper.modules.epaper.bean.Answer;
import com.caldario.epaper.modules.epaper.bean.Attachments;
import com.caldario.epaper.modules.epaper.bean.ListenspeakAnswerInfo;
import com.caldario.epaper.modules.epaper.bean.ListenspeakExam;
import com.caldario.epaper.modules.epaper.bean.ModuleSet;
import com.caldario.epaper.modules.epaper.bean.OptionDetail;
import com.caldario.epaper.modules.epaper.bean.OptionInfo;
import com.caldario.epaper.modules.epaper.bean.QuestionRule;
import com.caldario.epaper.modules.epaper.bean.QuestionScore;
import com.caldario.epaper.modules.epaper.bean.Questions;
import com.caldario.epaper.modules.epaper.bean.ResourceDetail;
import com.caldario.epaper.modules.epaper.bean.TempLs;
import com.caldario.epaper.modules.epaper.bean.WorkAnswers;
import com.caldario.epaper.modules.epaper.session.EvaluateApi;
import com.caldario.epaper.modules.epaper.util.ActivityNavigator;
import com.caldario.epaper.modules.epaper.util.EpaperTextUtils;
import com.caldario.epaper.modules.epaper.util.ExamStages;
import com.caldario.epaper.modules.epaper.util.NetworkMonitor;
import com.caldario.epaper.modules.epaper.util.ReadingStage;
import com.caldario.epaper.modules.epaper.util.SelectionListener;
import com.caldario.epaper.modules.me.helper.InputValidator;
import com.caldario.epaper.util.ImageDisplayConfig;
import com.caldario.epaper.util.PreferenceStore;
import com.caldario.epaper.util.StoragePaths;
import com.caldario.epaper.util.download.DownloadInfo;
import com.caldario.epaper.widget.ScaleScreenImageView;
import com.caldario.libs.audio.play.AudioPlayer;
import com.caldario.libs.audio.play.OnPlayListener;
import com.caldario.libs.audio.recorder.Mp3Recorder;
import com.caldario.libs.oralevaluate.IEvaluateEngine;
import com.caldario.libs.oralevaluate.yunzhisheng.YZSEngine;
import com.caldario.libs.utils.CWLog;
import com.caldario.libs.utils.CWSys;
import com.caldario.libs.utils.DateFormat;
import com.caldario.libs.utils.DeviceUtils;
import com.caldario.mobilelib.activity.DelayedTaskScheduler;
import com.caldario.mobilelib.activity.NumberFormatter;
import com.caldario.mobilelib.activity.RequestManager;
import com.caldario.mobilelib.ui.BaseActivity;
import com.caldario.mobilelib.widget.MessageDialog;
import com.caldario.mobilelib.widget.Microphone;
import com.caldario.mobilelib.widget.ProgessBeakPoint;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.UUID;

/**
 * Most state is package-private so the helper handlers, listeners and callbacks constructed with
 * this activity can drive the exam flow by reading and writing these fields directly.
 */
public class ListenSpeakWorkActivity extends BaseActivity {
	
	/**
	 * Message code for timerHandler that drives the look and ready countdowns; every countdown
	 * start cancels pending copies before sending one, so only one tick chain runs at a time.
	 */
	private final static int TIMER_ANSWER_TIME = 2;
	/**
	 * Message code that stopPlayback posts to timerHandler after clearing its queue; onDestroy,
	 * finishWork and the end of the exam remove it.
	 */
	private final static int TIMER_PLAY_ICON = 3;
	
	private WebView smallQuestionStemWeb;
	private TextView childQuestionStemView;
	
	LinearLayout imageContainer = null;
	private ImageView problemPlayIcon = null;
	Microphone microphoneView;
	
	TextView bottomNoText;

	private TextView answerCardTextView;
	private TextView bigQuestionStemView;
	private TextView questionTitleView;
	private TextView smallQuestionStemText;
	private TextView timerTextView;
	/**
	 * Launch action from the intent; when it is 1, setupExam adds the switch-question button on
	 * the right of the title bar.
	 */
	int action;
	/**
	 * Non-null means a stored attempt is being re-evaluated: startTime takes its id, loadData
	 * insists on a stored session uuid, saveAnswers skips the progress counters and uploadWork
	 * puts the total score on this object instead of a new Answer.
	 */
	Answer savedAnswer;
	/**试卷数据*/
	ListenspeakExam exam;
	/**
	 * The exam items, indexed by bigQuestionIndex; each item's questions are indexed by
	 * smallQuestionIndex, and its scores list is read with the same small index.
	 */
	List<ResourceDetail> resourceDetails;
	AnswerCardAdapter answerCardAdapter;
	Dialog answerCardDialog;
	LinearLayout optionsContainer;
	/**
	 * Repeat count for attachment audio, set by playAudioWithRepeat and reset to 0 whenever a look
	 * or ready countdown starts.
	 */
	int playTime;

	private DownloadInfo downloadInfo;
	private com.caldario.epaper.modules.epaper.bean.Module module;
	/**
	 * Index into the module's resource list; it supplies the title, the exam file and a part of
	 * every cache key.
	 */
	private int resourcePosition;
	String checkedResource;
	ProgessBeakPoint bottomProgress;
	ScrollView scrollContainer;
	/**
	 * Flat position in the answer card list from buildQuestionNumbers; it rises by one for every
	 * child, small or big question advanced past, including big questions skipped because they are
	 * already done.
	 */
	int answeredCount = 0;
	/**
	 * Stored under the time key by saveAnswers, sent as the work length on submit, and shown
	 * through DateFormat.showTime in setupExam.
	 */
	int workTime;
	/**大题索引*/
	int bigQuestionIndex = 0;
	/**小题索引*/
	int smallQuestionIndex = 0;
// 记录选项
	OptionInfo selectedOption;
	/**
	 * Countdown length taken from the rule's look or ready time; it is also the max of
	 * timerSeekBar.
	 */
	int countdownTotal;
	/**
	 * Countdown position shown on timerSeekBar; both countdown starters reset it to 0.
	 */
	int countdownProgress;
	SeekBar timerSeekBar;
	private View timerLayout;
	/**
	 * Its max is set to 100 in findViews; it is shown with makeScoreView while finishWork waits
	 * for a pending upload.
	 */
	SeekBar makeScoreSeekBar;
	View makeScoreView;
	private View.OnClickListener debugClickListener = new AnswerCardClickListener(this);
	
	/**
	 * -1 means no child question is active; advanceQuestion and startNextLook move it to 0 for the
	 * first child.
	 */
	int childQuestionIndex = -1;
	
	int skipCount = 0;
	
	/**
	 * Type of the current question; types 1 and 3 build option rows and hide the play icon, while
	 * the others are treated as spoken items with the animated play icon.
	 */
	int questionType = 1;
	
	/**
	 * Both flags are set to true in onDestroy and finishWork; isStopped is also set before
	 * finishRecording stops the recorder.
	 */
	boolean isDestroyed = false;
	boolean isStopped = false;
	
	boolean isPlayingAudio = false;
	/**
	 * Set back to true by stopPlayback.
	 */
	boolean isIdle = true;
	/**false while the delayed 101 fallback for a missing engine onStop is armed*/
	boolean autoPlay;
	/**
	 * Option row drawn as selected when showOptions rebuilds the rows; -1 means none, and
	 * clearQuestionViews resets it.
	 */
	int selectedIndex = -1;
	/**
	 * Keeps at most one entry per non-empty versionId, because addAnswer and saveCompositeAnswer
	 * first remove entries that carry the same versionId.
	 */
	ArrayList<WorkAnswers<ListenspeakAnswerInfo>> answerList = new ArrayList<WorkAnswers<ListenspeakAnswerInfo>>();
	
	ReadingStage readingStage = ReadingStage.START;
	/**
	 * Set by playAudioWithRepeat when attachment audio starts, so the next startNextLook runs the
	 * ready countdown instead of a look countdown and then clears it.
	 */
	boolean readyPending = false;
	
	/**稍后补录的评测音频信息*/
	TempLs pendingLs;
	
	/**
	 * New random value on each launch; loadData or the continue path swaps in the stored uuid. It
	 * keys most cache entries and names the answer media directory.
	 */
	String sessionUuid = UUID.randomUUID().toString();
	
	String workId = "0";
	
	/**
	 * 0 for new work; for a re-evaluation it holds the stored record id. It is part of the
	 * work-uuid key and is sent as the answer's _id.
	 */
	long startTime;
	
	boolean firstStart = true;
	
	/**
	 * Uses startTime rather than sessionUuid, so the key can be computed before the session uuid
	 * is known; it stores the uuid of the current session. For new work startTime is 0, so every
	 * new attempt at the same resource and work id looks up the same key.
	 */
	protected String buildWorkUuidKey() {
		return StoragePaths.buildPrefixedCacheKey(downloadInfo, module, resourcePosition, workId, "" + startTime, "SHARE_KEY_DO_WORK_UUID") + "_" + getUserInfoBase().getUserId();
	}
	protected String buildQuestionNoKey() {
		return StoragePaths.buildPrefixedCacheKey(downloadInfo, module, resourcePosition, workId, sessionUuid, "SHARE_KEY_QUESTION_NO") + "_" + getUserInfoBase().getUserId();
	}
	/**
	 * Restart flag key of the current session; resetWork writes false to it and a failed score
	 * writes true.
	 */
	protected String buildDefaultRestartKey() {
		return buildIsRestartKey(sessionUuid);
	}
	/**
	 * Takes the uuid as a parameter so loadData can read a stored session's restart flag before
	 * adopting that session.
	 */
	protected String buildIsRestartKey(String uuid) {
		return StoragePaths.buildPrefixedCacheKey(downloadInfo, module, resourcePosition, workId, uuid, "SHARE_KEY_IS_RESTART") + "_" + getUserInfoBase().getUserId();
	}
	protected String buildQuestionCountKey() {
		return StoragePaths.buildPrefixedCacheKey(downloadInfo, module, resourcePosition, workId, sessionUuid, "SHARE_KEY_QUESTION_COUNT") + "_" + getUserInfoBase().getUserId();
	}
	/**
	 * Puts "0" in place of the work id, so the done flags of big questions are keyed without the
	 * work id, unlike the other keys here.
	 */
	protected String buildDoRecordKey() {
		return StoragePaths.buildPrefixedCacheKey(downloadInfo, module, resourcePosition, "0", sessionUuid, "SHARE_KEY_IS_DO_RECORD") + "_" + getUserInfoBase().getUserId();
	}
	protected String buildTimeKey() {
		return StoragePaths.buildPrefixedCacheKey(downloadInfo, module, resourcePosition, workId, sessionUuid, "SHARE_KEY_TIME") + "_" + getUserInfoBase().getUserId();
	}
	/**
	 * Holds the pending upload record (TempLs) that submitWork keeps when no score came back, so
	 * loadTempLs can read it later.
	 */
	protected String buildTempLsKey() {
		return StoragePaths.buildPrefixedCacheKey(downloadInfo, module, resourcePosition, workId, sessionUuid, "SHARE_KEY_TEMP_LS") + "_" + getUserInfoBase().getUserId();
	}
// 选项视图
	View selectedOptionView = null;
	/**
	 * Runs ProgressTimerTask every 100 ms while finishWork waits for a pending upload; onDestroy
	 * cancels it.
	 */
	Timer scheduler = new Timer();
	/**
	 * Null while the evaluation engine does the recording; it is set only on the plain recording
	 * path of startRecording.
	 */
	Mp3Recorder recorder;
	int retryCount = 0;
	
	/**
	 * Created only in initEvaluator when the engine status allows it, so every use checks it for
	 * null.
	 */
	protected IEvaluateEngine evaluateEngine;
	@Override
	protected void preCreate() {
		super.preCreate();
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		downloadInfo = (DownloadInfo) getIntent().getSerializableExtra("INTENT_FLAG_DOWNLOAD_INFO");		
		module = (com.caldario.epaper.modules.epaper.bean.Module) getIntent().getSerializableExtra("INTENT_FLAG_OBJ");
		resourcePosition = getIntent().getIntExtra("INTENT_FLAG_POSITION", 0);
		checkedResource = getIntent().getStringExtra("INTENT_FLAG_CHECKED_RESOURCE");
		action = getIntent().getIntExtra("INTENT_FLAG_ACTION", 0);
		savedAnswer = (Answer) getIntent().getSerializableExtra("INTENT_FLAG_TYPE");
		// A re-evaluation finds its session uuid under the key of its stored record id (see SubmitAnswerCallback).
		if (savedAnswer != null) startTime = savedAnswer.get_id();
		String tmp = getIntent().getStringExtra("INTENT_FLAG_WORK_ID");
		// The field keeps its default "0" unless the extra is non-empty.
		if (!TextUtils.isEmpty(tmp)) {
			workId = tmp;
		}
		// -1 when absent; it is sent as the work type on submit and passed on to the result
		// screen.
		serviceId = getIntent().getIntExtra("INTENT_FLAG_SERVICE_ID", -1);
		// The title is hidden unless the extra equals "1.0", ignoring case; a missing extra also
		// hides it.
		hideQuestionTitle = !"1.0".equalsIgnoreCase(getIntent().getStringExtra("INTENT_FLAG_STR"));
	}

	@Override
	protected int setView() {
		return LayoutIds.listen_speak_work;
	}
	private boolean hideQuestionTitle = false;
	@Override
	protected void findViews() {
		// Runs after preCreate, so hideQuestionTitle is already known when the title view is
		// found.
		scrollContainer = (ScrollView) findViewById(ResourceIds.ls_container);
		questionTitleView = (TextView) findViewById(ResourceIds.question_title);
		if (hideQuestionTitle) {
			questionTitleView.setVisibility(View.GONE);
		}
		answerCardTextView = (TextView) findViewById(ResourceIds.tv_answer_card);
		bigQuestionStemView = (TextView) findViewById(ResourceIds.big_question_stem);
		smallQuestionStemText = (TextView) findViewById(ResourceIds.small_question_stem_tv);
		smallQuestionStemWeb = (WebView) findViewById(ResourceIds.small_question_stem);
		// The WebView shows stems holding tables, images or blanks; a single-column layout with no
		// scroll bars keeps it inside the outer ScrollView.
		smallQuestionStemWeb.getSettings().setDefaultTextEncodingName("utf-8");
		smallQuestionStemWeb.getSettings().setLayoutAlgorithm(
				WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
    	smallQuestionStemWeb.setVerticalScrollBarEnabled(false);
    	smallQuestionStemWeb.setVerticalScrollbarOverlay(false);
    	smallQuestionStemWeb.setHorizontalScrollBarEnabled(false);
    	smallQuestionStemWeb.setHorizontalScrollbarOverlay(false);
		smallQuestionStemWeb.setBackgroundColor(0x00);//Color.TRANSPARENT
		childQuestionStemView = (TextView) findViewById(ResourceIds.child_quesion_stem);
		timerLayout = findViewById(ResourceIds.ls_timer_layout);
		timerTextView = (TextView) findViewById(ResourceIds.tv_timer);
		timerSeekBar = (SeekBar) findViewById(ResourceIds.seek_bar_timer);
		optionsContainer = (LinearLayout)findViewById(ResourceIds.question_options);
		imageContainer = (LinearLayout) findViewById(ResourceIds.img_container);
		problemPlayIcon = (ImageView) findViewById(ResourceIds.problemPlay);
		microphoneView = (Microphone) findViewById(ResourceIds.microRecording);
		bottomProgress = (ProgessBeakPoint)findViewById(ResourceIds.bottom_progress);
		makeScoreView = findViewById(ResourceIds.make_score_view);
		makeScoreSeekBar = (SeekBar)findViewById(ResourceIds.seek_bar_make_score);
		// Upload progress is shown as a percentage on this bar.
		makeScoreSeekBar.setMax(100);
		bottomNoText = (TextView)findViewById(ResourceIds.bottom_no);
		resultTipView = (TextView)findViewById(ResourceIds.result_tip);
		saveTipView = (TextView)findViewById(ResourceIds.save_tip);
		retryButton = (Button)findViewById(ResourceIds.btn_retry_mark_score);
		resultIcon = (ImageView)findViewById(ResourceIds.result_icon);
	}

	@Override
	protected void initEvent() {
		// The title comes from the resource at resourcePosition, so module and position must have
		// been read in preCreate.
		setTitleText(this.module.getResourceList().get(resourcePosition).getResourceName());
		retryButton.setOnClickListener(new RetryScoreClickListener(this));
		setGoBackListener(new BackPressedCallback(this));
	}
	/**
	 * A visible retry button means the score-failed state is showing, so back leaves at once;
	 * otherwise the user must confirm leaving the work.
	 */
	final void handleBack() {
		if (retryButton.isShown()) {
			finish();
		} else {
			confirmBack();
		}
	}
	private NetworkMonitor networkMonitor;
	@Override 
	protected void onResume() {
		super.onResume();
		if (null==networkMonitor) {
			initNetworkMonitor();
		} else {
			networkMonitor.start();
		}
	}
	@Override
	protected void init() {
		// AudioPlayer is a shared instance, so this replaces whatever play listener it had before.
		AudioPlayer.getInstance().setOnPlayListener(playListener);
		listenPhoneState();
		// Only debug builds show the answer card text with its click (answer card) and long-click
		// (reset progress) handlers.
		if (CWLog.isDebug()) {
			answerCardTextView.setVisibility(View.VISIBLE);
			answerCardTextView.setOnClickListener(debugClickListener);
			answerCardTextView.setOnLongClickListener(new ResetProgressLongClickListener(this));
		}
	}
	
	@Override
	protected void loadData() {
		// Four cases: no stored uuid for a re-evaluation shows an error and closes; no stored uuid
		// for new work fetches the exam; a stored uuid for a re-evaluation adopts it and loads the
		// answers; a stored uuid for new work first reads that session's restart flag through
		// SpeakCheckCallback.
		String uuidKey = buildWorkUuidKey();
		String _sessionUuid = CWSys.getSharedString(uuidKey, null);
		if (TextUtils.isEmpty(_sessionUuid)) {
			if (savedAnswer != null) {
				showToastError("重新评测失败");
				finish();
			} else {
				reloadExam();
			}
			return;
		} else {
			if (savedAnswer != null) {
				sessionUuid = _sessionUuid;
				loadAnswerRecord();
			} else {
				PreferenceStore.getInstance().loadSerializable(buildIsRestartKey(_sessionUuid), new SpeakCheckCallback(this, _sessionUuid));
			}
		}
	}
	
	/**
	 * The answer record key is not suffixed with the user id, unlike the keys built by the builder
	 * methods; saveAnswers and resetWork use the same form.
	 */
	protected void loadAnswerRecord() {
		PreferenceStore.getInstance().loadSerializable(StoragePaths.buildPrefixedCacheKey(downloadInfo, module, resourcePosition, workId, sessionUuid, "SHARE_KEY_ANSWER_RECORD"), new ResourceListCallback(this));
	}
	
	final void loadTempLs() {
		PreferenceStore.getInstance().loadSerializable(buildTempLsKey(), new ReEvaluateCallback(this));
	}
	/**
	 * A non-empty saved list offers continue or restart; finished is true when the saved big
	 * question index has reached the saved item count. Example: count 5 and index 5 give the
	 * finished text with look-detail and restudy buttons; count 5 and index 2 give continue and
	 * restart. Nothing saved (0 and 0) also counts as finished.
	 */
	void showStartDialog(ArrayList<WorkAnswers<ListenspeakAnswerInfo>> lsAnswerList) {
		if(null!=lsAnswerList && !lsAnswerList.isEmpty()){
			int questionNo = CWSys.getSharedInt(buildQuestionNoKey(), 0);
			int qc = CWSys.getSharedInt(buildQuestionCountKey(), 0);
			boolean finished = qc >= 0 && questionNo >= qc;
			MessageDialog dialog = new MessageDialog(this);
			dialog.setMessage(finished ? getString(StringResourceIds.over_study_tip) : getString(StringResourceIds.start_listen_speak_tip));
			dialog.setNegativeButton(finished ? StringResourceIds.look_detail : StringResourceIds.study_continue, new ListSelectClickListener(this, lsAnswerList, questionNo, finished));
			dialog.setPositiveButton(finished ? StringResourceIds.restudy : StringResourceIds.restart, new ClearCacheClickListener(this));
			dialog.setOnCancelListener(new DialogCancelListener(this));
			dialog.show();
		}else{
			// An empty or missing saved list starts a fresh exam.
			reloadExam();
		}
	}
	/**
	 * Clears the saved answers, the stored session uuid, the question number, the time, the done
	 * flags and the pending upload record, and writes false to the restart flag, so the next load
	 * starts over.
	 */
	final void resetWork() {
		String answerKey = StoragePaths.buildPrefixedCacheKey(downloadInfo, module, resourcePosition, workId, sessionUuid, "SHARE_KEY_ANSWER_RECORD");
		PreferenceStore.getInstance().saveSerializable(answerKey, null);
		CWSys.setSharedString(buildWorkUuidKey(), null);
		CWSys.setSharedInt(buildQuestionNoKey(), 0);
		CWSys.setSharedInt(buildTimeKey(), 0);
		PreferenceStore.getInstance().saveSerializable(buildDefaultRestartKey(), false);
		// Rebuilds the done flags as all false, one per exam item, and hands them to the static
		// selection callback.
		initAnswerFlags();
		if (null != answerCallback) {
			answerCallback.applySelections(questionDone);
		}
		PreferenceStore.getInstance().saveSerializable(buildDoRecordKey(), null);
		PreferenceStore.getInstance().saveSerializable(buildTempLsKey(), null);
	}
	/**
	 * Each question change removes the option rows, plays the slide-in animation on the scroll
	 * container and forgets the selected option.
	 */
	final void clearQuestionViews() {
		optionsContainer.removeAllViews();
		scrollContainer.startAnimation(AnimationUtils.loadAnimation(this, AnimRes.right_enter));
		selectedOptionView = null;
		selectedIndex = -1;
	}
	/**
	 * A new dialog is built on each call while the adapter is created once and reused, so only its
	 * current position is updated.
	 */
	final void showAnswerCard() {
    	answerCardDialog = new Dialog(this, StyleIds.MyDialogStyle_Dim);
		answerCardDialog.setCancelable(true);
		answerCardDialog.setCanceledOnTouchOutside(true);
        View answerCardView = View.inflate(this, LayoutIds.answer_card, null);
		GridView gv_question_no = (GridView) answerCardView.findViewById(ResourceIds.gv_question_no);
		if(answerCardAdapter == null){
			answerCardAdapter = new AnswerCardAdapter(this, buildQuestionNumbers());
		}
		gv_question_no.setAdapter(answerCardAdapter);
		answerCardAdapter.setCurrentPosition(answeredCount);
		answerCardAdapter.notifyDataSetChanged();
		gv_question_no.setOnItemClickListener(new QuestionItemClickListener(this));
		answerCardDialog.setOnDismissListener(new DialogDismissListener(this));
		answerCardDialog.setContentView(answerCardView);
		answerCardDialog.show();
	}
	/**
	 * 是否为支持的题型(1、3、5、6、7)
	 * @param type
	 * @return
	 */
	boolean isChoiceType(int type) {
		// advanceQuestion shows a toast and skips any question whose type is outside this set.
		return type == 1 || type == 3 || type == 5 || type == 6 || type == 7;
	}
	/**
	 * Clears every pending timer message before posting TIMER_PLAY_ICON, so that message is the
	 * only one left; it also stops playback, evaluation and recorder messages and hides the
	 * microphone and timer.
	 */
	final void stopPlayback() {
		uploadingAudio = false;
		isIdle = true;
		if (null != timerHandler) {
			timerHandler.removeCallbacksAndMessages(null);
			timerHandler.sendEmptyMessage(TIMER_PLAY_ICON);
		}
		if (null != recordHandler) {
			recordHandler.removeCallbacksAndMessages(null);
		}
		AudioPlayer.getInstance().stop();
		if (null != evaluateEngine) {
			evaluateEngine.stop();
		}
		if (null != microphoneView) {
			microphoneView.setVisibility(View.GONE);
		}
		hideTimer();
	}
	/**
	 * Builds 1-based labels "big.small" and "big.small.child" in exam order. Example: item 2 whose
	 * first question has two children gives "2.1", "2.1.1", "2.1.2". A null question still gets
	 * its own label but no child labels.
	 */
	private List<String> buildQuestionNumbers() {
		List<String> result = new ArrayList<String>();
		for (int x = 0; resourceDetails != null && x < resourceDetails.size(); x++) {
			int xx = x + 1;
			List<Questions> ques = resourceDetails.get(x).getQuestions();
			for (int y = 0; ques != null && y < ques.size(); y++) {
				int yy = y + 1;
				result.add(xx + "." + yy);
				Questions question = ques.get(y);
				if (question == null) continue;
				List<Questions> children = question.getChildren();
				for (int k = 0; children != null && k < children.size(); k++) {
					result.add(xx + "." + yy + "." + (k + 1));
				}
			}
		}
		return result;
	}
	void setAnswerText(String string) {
		answerCardTextView.setText(string);
	}
	/**
	 * The recorder is stopped only when the plain Mp3Recorder path is recording, and isStopped is
	 * set before the stop call; then the exam moves on.
	 */
	void finishRecording(boolean hasCondition) {
		if (null != microphoneView) {
			microphoneView.setVisibility(View.GONE);
		}
		if (recorder != null && recorder.isRecording()) {
			isStopped = true;
			recorder.stop();
		}
		advanceQuestion(hasCondition);
	}
	final void endRecording() {
		finishRecording(false);
	}
	private void skipToNextQuestion() {
		advanceQuestion(false);
	}
	/**
	 * Saves the active child's choice (type 1) or fill-in (type 3) answer, then moves to the next
	 * child, else to the next small question (saving its answer), else to the next big question
	 * that is not done, else ends the exam. Spoken types are saved elsewhere, in
	 * scoreAndSaveAnswer.
	 */
	private void advanceQuestion(boolean condition) {
		// Nothing moves once the activity is finishing, which also stops the recursion through
		// skipToNextQuestion.
		if (isFinishing()) return;
		List<Questions> ques = resourceDetails.get(bigQuestionIndex).getQuestions();
		List<Questions> children = null;
		if (ques != null && !ques.isEmpty() && smallQuestionIndex < ques.size()) {
			children = ques.get(smallQuestionIndex).getChildren();
		}
		// The -1 check keeps the answer of an inactive child from being saved.
		if (children != null && !children.isEmpty() && childQuestionIndex < children.size() && childQuestionIndex != -1) {
			Questions child = children.get(childQuestionIndex);
			if (isChoiceType(child.getType())) {
				if (child.getType() == 1) {
					saveAnswerRecord(child.getVersionId());
				} else if (child.getType() == 3) {
					saveCompositeAnswer(child.getVersionId());
				}
			}
		}
		// With index -1 this opens the first child. Example: with three children, index -1 moves
		// to 0 and index 2 fails 2 < 2, so the flow falls through to the small-question branch.
		if (children != null && !children.isEmpty() && childQuestionIndex < children.size() - 1) {
			clearQuestionViews();
			childQuestionIndex++;
			answeredCount++;
			refreshAnswerCard();
			Questions child = children.get(childQuestionIndex);
			if (!isChoiceType(child.getType())) {
				showToastError(StringResourceIds.question_type_not_exist);
				// An unsupported type advances again at once, so a run of unsupported items is
				// skipped in a row.
				skipToNextQuestion();
			} else {
				showQuestionStep(child, condition);
			}
		} else {
			if (ques != null && !ques.isEmpty()) {
				// The small question's own answer is saved here when it is type 1 or 3, even when
				// it also has children.
				Questions question = ques.get(smallQuestionIndex);
				if (isChoiceType(question.getType())) {
					if (question.getType() == 1) {
						saveAnswerRecord(question.getVersionId());
					} else if (question.getType() == 3) {
						saveCompositeAnswer(question.getVersionId());
					}
				}
			}
			childQuestionIndex = -1;
			if (ques != null && smallQuestionIndex < ques.size() - 1) {
				clearQuestionViews();
				smallQuestionIndex++;
				answeredCount++;
				refreshAnswerCard();
				Questions question = ques.get(smallQuestionIndex);
				if (!isChoiceType(question.getType())) {
					showToastError(StringResourceIds.question_type_not_exist);
					skipToNextQuestion();
				} else {
					updateQuestionTitle();
					setStemBody(question.getTrunk().getBody());
					showOptions(question.getOptions());
					ModuleSet ts = resourceDetails.get(bigQuestionIndex).getTemplateSettings();
					QuestionRule rule = ts.getListeningAndSpeakingRule();
					// Type 5 questions use the root look time; every other type uses the normal
					// look time.
					int lookTime = question.getType() == 5 ? rule.getRootLookTime() : rule.getLookTime();
					readingStage = ReadingStage.LOOK_SMALL_QUESTION;
					startLookCountdown(lookTime);
					if (ques != null && !ques.isEmpty()) {
						showAudioAttachments(ques.get(smallQuestionIndex).getTrunk());
					}
				}
			} else {
				/*
				 * 需要跳转到下一个大题
				 */
				if (bigQuestionIndex < resourceDetails.size() - 1) {
					/*
					 * 跳转到下一个大题
					 */
					clearQuestionViews();
					imageContainer.setVisibility(View.GONE);
					// Moves the bottom progress to the next item. Example: point 0 becomes 1 and
					// the text reads 2 of the total.
					int step = bottomProgress.getCurrentPoint();
					step ++;
					bottomProgress.setCurrentPoint(step);
					bottomNoText.setText(this.getString(StringResourceIds.show_bottom_no, step+1, bottomProgress.getPoint()));
					// With no usable done flags it moves straight to the next big question,
					// without marking or skipping anything.
					if(null==questionDone || bigQuestionIndex<0 || bigQuestionIndex >=questionDone.size()){
						smallQuestionIndex = 0;
						answeredCount++;
						bigQuestionIndex++;
						saveProgress(true);
						resetQuestionView();
						return;
					}
					// Marks the finished big question as done, tells the callback and saves the
					// flags before moving on.
					questionDone.set(bigQuestionIndex, true);
					if (null != answerCallback) {
						answerCallback.applySelections(questionDone);
					}
					PreferenceStore.getInstance().saveSerializable(buildDoRecordKey(), questionDone);
					
					smallQuestionIndex = 0;
					answeredCount++;
					bigQuestionIndex++;
					// Skips big questions that are already done and still counts each one on the
					// answer card. When every later item is done, the loop ends with the index
					// equal to the item count and no view is reset; saveProgress then stores that
					// count, which showStartDialog reads as finished.
					while(bigQuestionIndex < questionDone.size()){
						if(!questionDone.get(bigQuestionIndex)){
							resetQuestionView();
							break;
						}else{
							answeredCount++;
							bigQuestionIndex ++;
						}
					}
				}else{
					// Last big question: mark it done, stop the timer, set the END stage and play
					// the end-of-exam prompt.
					if (isFinishing()) {
						return;
					}
					if (null!=questionDone && bigQuestionIndex>=0 && bigQuestionIndex < questionDone.size()) {
						questionDone.set(bigQuestionIndex, true);
						if (null != answerCallback) {
							answerCallback.applySelections(questionDone);
						}
						PreferenceStore.getInstance().saveSerializable(buildDoRecordKey(), questionDone);
					}
					hideTimer();
					timerHandler.removeMessages(TIMER_PLAY_ICON);
					readingStage = ReadingStage.END;
					AudioPlayer.getInstance().play(ExamStages.endExam, this, null);
				}
				// Both big-question branches save the big question index as progress for new work.
				saveProgress(true);
			}
		}
	}
	/**
	 * Clears both stems, shows the first small question of the current big question, plays its
	 * stem audio and updates the answer card.
	 */
	private void resetQuestionView(){
		this.setStemBody(null);
		this.setChildStem(null);
		resetState();
		playBigQuestionStem();
		refreshAnswerCard();
	}
	/**
	 * No selected option counts as wrong with a null option id. A correct option earns the full
	 * score of the small question's score entry (assess 1), anything else earns 0 (assess 2).
	 * Answer type 2 stores the option id as the content. The session uuid is saved so a later
	 * launch can find this attempt.
	 */
	private void saveAnswerRecord(String versionId) {
		QuestionScore qs = resourceDetails.get(bigQuestionIndex).getScores().get(smallQuestionIndex);
		String optionId = null;
		int isAnswer = 0;
		if (selectedOption == null) {
			isAnswer = 0;
		} else {
			isAnswer = selectedOption.getIsAnswer();
			optionId = selectedOption.getId();
		}
		CWSys.setSharedString(buildWorkUuidKey(), sessionUuid);
		CWLog.i("ListenSpeakWorkActivity", "记录答案,结果：" + isAnswer);
		float score = isAnswer == 1 ? qs.getScore() : 0;
		int assess = isAnswer == 1 ? 1 : 2;
		addAnswer(versionId, score, assess , optionId, 2);
		selectedOption = null;
	}
	/**
	 * Each EditText row is one blank whose tag holds the correct text (set in showOptions).
	 * Answers of at most one character are compared ignoring case; longer ones must match exactly.
	 * Each blank earns its share from calculateShare and the total is rounded to two decimals.
	 * Assess is 1 with no errors, 2 when all blanks are wrong, else 3. Example: 3 blanks with 1
	 * wrong give 3; zero rows give 1. Unlike addAnswer, this does not write the list to storage.
	 */
	private void saveCompositeAnswer(String versionId) {
		QuestionScore qs = resourceDetails.get(bigQuestionIndex).getScores().get(smallQuestionIndex);
		List<ListenspeakAnswerInfo> choices = new ArrayList<ListenspeakAnswerInfo>();
		ListenspeakAnswerInfo info = null;
		int errorCount = 0;
		int count = optionsContainer.getChildCount();
		double childScore = 0.0d;
		for (int i = 0; i < count; i++) {
			View view = optionsContainer.getChildAt(i);
			EditText et = (EditText) view.findViewById(ResourceIds.item_options_tv);
			if (et != null) {
				String content = et.getText().toString().trim();
				String realAnswer = et.getTag().toString();
				int isRight = 2;
				if (content!=null && content.length() <= 1) {
					isRight = content.equalsIgnoreCase(realAnswer) ? 1 : 2; 
				} else {
					isRight = content.equals(realAnswer) ? 1 : 2; 
				}
				if (isRight == 2) {
					errorCount ++;
				}
				info = new ListenspeakAnswerInfo();
				info.setContent(content);
				info.setAnswerType(3);
		        float score = EpaperTextUtils.calculateShare(qs.getScore(), count, i);
				score = isRight == 1 ? score : 0.0f;
				info.setScore(score);
				// BigDecimal keeps the running sum from picking up float rounding before it is
				// rounded to two decimals.
				childScore = new BigDecimal(info.getScore()).add(new BigDecimal(childScore)).doubleValue();
				info.setAssess(isRight);
				choices.add(info);
			}
		}
		WorkAnswers<ListenspeakAnswerInfo> wa = new WorkAnswers<ListenspeakAnswerInfo>();
		wa.setVersionId(versionId);
		wa.setScore(InputValidator.roundToTwoDecimals(childScore));
		if (errorCount == 0) {
			wa.setAssess(1);
		} else if(errorCount == count){
			wa.setAssess(2);
		}else{
			wa.setAssess(3);
		}
		
		CWSys.setSharedString(buildWorkUuidKey(), sessionUuid);
		wa.setAnswers(choices);
		// Walks backwards so that removing entries for the same versionId does not shift the ones
		// still to be checked.
		for (int i = answerList.size() - 1; i >= 0; i--) {
			if (!TextUtils.isEmpty(versionId) && versionId.equals(answerList.get(i).getVersionId())) {
				answerList.remove(i);
			}
		}
		answerList.add(wa);
	}
	/**
	 * Answer type 2 stores info as given (an option id); any other type treats info as a file path
	 * and stores "media" plus the separator plus the file name. Example: a path ending in
	 * "123.mp3" becomes "media/123.mp3" on a slash-separated system. An entry with the same
	 * versionId is replaced and the list is then saved.
	 */
	final void addAnswer(String versionId, float score, int assess, String info, int answerType) {
		CWLog.i("ListenSpeakWorkActivity", "score：" + score);
		ListenspeakAnswerInfo currentAnswerInfo = new ListenspeakAnswerInfo();
		String contentLink = answerType == 2 ? info : "media" + File.separator + new File(info).getName();
		currentAnswerInfo.setContent(contentLink);
		currentAnswerInfo.setAnswerType(answerType);
		WorkAnswers<ListenspeakAnswerInfo> wa = new WorkAnswers<ListenspeakAnswerInfo>();
		wa.setVersionId(versionId);
		wa.setScore(score);
		wa.setAssess(assess);
		ArrayList<ListenspeakAnswerInfo> answers = new ArrayList<ListenspeakAnswerInfo>();
		answers.add(currentAnswerInfo);
		wa.setAnswers(answers);
		if(!TextUtils.isEmpty(versionId)){
			if(null!=answerList && answerList.size()>0){
				for (int i=0;i<answerList.size();i++) {
					if (versionId.equals(answerList.get(i).getVersionId())) {
						answerList.remove(i);
					}
				}
			}
		}
		answerList.add(wa);
		saveAnswers();
	}
	/**
	 * Always saves the answer list, but saves the question number, time and item count only for
	 * new work, so a re-evaluation leaves the progress of the stored attempt alone.
	 */
	final void saveAnswers() {
		String answerKey = StoragePaths.buildPrefixedCacheKey(downloadInfo, module, resourcePosition, workId, sessionUuid, "SHARE_KEY_ANSWER_RECORD");
		PreferenceStore.getInstance().saveSerializable(answerKey, answerList);
		if (savedAnswer == null) {
			CWSys.setSharedInt(buildQuestionNoKey(), bigQuestionIndex);
			CWSys.setSharedInt(buildTimeKey(), workTime);
			CWSys.setSharedInt(buildQuestionCountKey(), exam.getItems().size());
		}
	}
	/**
	 * Saves only the big question index, and only for new work when hasTime is true.
	 */
	private void saveProgress(boolean hasTime) {
		if (savedAnswer == null && hasTime) {
			CWSys.setSharedInt(buildQuestionNoKey(), bigQuestionIndex);
		}
	}
	/**
	 * Opens an evaluation session for the pending child answer, using its content id in the
	 * parameters; CreateSessionCallback carries the flow on.
	 */
	final void fetchVoiceContent() {
		EvaluateApi.getInstance().startSession(buildEvaluateParams(pendingLs.getContentId()), new CreateSessionCallback(this));
    }
	/**
	 * A missing audio file sets skipUpload, so finishWork submits directly; otherwise the upload
	 * task is scheduled with a delay of 10.
	 */
	final void uploadAudio() {
		String fileName = pendingLs.getAudioPath();
		File file = new File(fileName);
		if (!file.exists()) {
			skipUpload = true;
		} else {
			DelayedTaskScheduler.getInstance().schedule(new AudioFileUploadTask(this, fileName), 10);
		}
	}
	/**
	 * True from the moment a child answer becomes the pending upload until stopPlayback clears it;
	 * while true, scoreAndSaveAnswer saves further child answers directly.
	 */
	boolean uploadingAudio = false;
	/**
	 * Starts true and is set to false only when scoreAndSaveAnswer creates a pending upload;
	 * finishWork waits for the upload only when it is false.
	 */
	boolean skipUpload = true;
	int pendingCount;
	float resultScore;
	/**
	 * -1 means no uploaded score has come back; submitWork treats any negative value as a failed
	 * score.
	 */
	float uploadScore = -1.0f;
	int uploadType;
	TextView resultTipView;
	TextView saveTipView;
	Button retryButton;
	ImageView resultIcon;
	/**
	 * Reads one chunk of at most 512000 bytes per call. Example: with 600000 bytes available this
	 * call sends a 512000-byte chunk. Zero bytes available, or a read returning -1, ends the
	 * upload on the UI thread through different tasks.
	 */
	void uploadAudioStream(FileInputStream fileInputStream)
			throws IOException {
		int lenght = Math.min(fileInputStream.available(), 512000);
		if (lenght == 0) {
			runOnUiThread(new UploadDoneTask(this, fileInputStream));
			return;
		}
		byte[] buffer = new byte[lenght];
		int readLength = fileInputStream.read(buffer, 0, lenght);
		if (readLength != -1) {
			postAudioChunk(fileInputStream, buffer);
		} else {
			runOnUiThread(new UploadCompleteTask(this, fileInputStream));
		}
	}
	/**
	 * The callback gets the stream and the chunk, so it can carry on with the same stream after
	 * the chunk is accepted.
	 */
	void postAudioChunk(FileInputStream fileInputStream, byte[] buffer) {
		AudioUploadCallback callback = new AudioUploadCallback(this, fileInputStream, buffer);
		EvaluateApi
				.getInstance()
				.uploadChunk(pendingLs.getCookie(), pendingLs.getSessionId(), uploadType, buffer, "uploadTag", callback);
	}
	/**
	 * Closes the evaluation session of the pending upload; StopSessionCallback handles the
	 * outcome.
	 */
	final void submitTempLs() {
		EvaluateApi.getInstance().stopSession(pendingLs.getCookie(), pendingLs.getSessionId(), new StopSessionCallback(this));
	}
	/**
	 * Shows the timer and keeps the seek bar in step with countdownProgress; the look and ready
	 * countdowns pass null to clear the text.
	 */
	void setCountdownText(CharSequence text) {
		showTimer();
		timerTextView.setText(text);
		timerSeekBar.setProgress(countdownProgress);
	}
	
	OnPlayListener playListener = new ListenSpeakPlayListener(this);

	/**
	 * After the stem of the first small question, a question with children opens its first child's
	 * look step. Otherwise the ready countdown runs if attachment audio has just played
	 * (readyPending); if not, the child look countdown runs.
	 */
	final void startNextLook() {
		if (readingStage == ReadingStage.SMALL_QUESTION_STEM && smallQuestionIndex == 0) {
			ResourceDetail detail = resourceDetails.get(bigQuestionIndex);
			Questions qualifyQuestion = detail.getQuestions().get(smallQuestionIndex);
			List<Questions> children = qualifyQuestion.getChildren(); 
			if (children != null && !children.isEmpty()) {
				childQuestionIndex = 0;
				showChildQuestionStem(children.get(childQuestionIndex), false);
				return;
			}
		}
		if (readyPending) {
			QuestionRule rule = resourceDetails.get(bigQuestionIndex).getTemplateSettings().getListeningAndSpeakingRule();
			int readyTime = rule.getReadyTime();
			startReadyCountdown(readyTime, false);
			readyPending = false;
		} else {
			QuestionRule rule = resourceDetails.get(bigQuestionIndex).getTemplateSettings().getListeningAndSpeakingRule();
			int lookTime = rule.getLookTime();
			readingStage = ReadingStage.LOOK_CHILD_QUESTION;
			startLookCountdown(lookTime);
		}
	}
	/**
	 * The card is refreshed only while its dialog is showing; showAnswerCard sets the position
	 * itself when it opens.
	 */
	private void refreshAnswerCard() {
		if(answerCardDialog != null && answerCardDialog.isShowing() && answerCardAdapter != null){
			answerCardAdapter.setCurrentPosition(answeredCount);
			answerCardAdapter.notifyDataSetChanged();
		}
	}
	/**
	 * Goes back to the first small question of the current big question and to the START stage,
	 * then redraws the title and the current question.
	 */
	final void resetState() {
		smallQuestionIndex = 0;
		updateQuestionTitle();
		readingStage = ReadingStage.START;
		showCurrentQuestion();
	}
	/**
	 * Static, so one receiver gets the done flags of big questions whenever they change here.
	 */
	public static SelectionListener answerCallback;
	void showQuestion(Questions question) {
		questionType = question.getType();
		updateQuestionTitle();
		/*
		 * 显示问题展示内容
		 */
		showQuestionLookStem(question);
		OptionDetail trunk = question.getTrunk();
		setStemBody(trunk.getBody());
		showAudioAttachments(trunk);
		showOptions(question.getOptions());
	}
	void showQuestionStep(Questions question, boolean second) {
		questionType = question.getType();
		showChildQuestionStem(question, second);
	}
	private void showQuestionLook(Questions question) {
		showQuestionStep(question, false);
	}
	/**
	 * Big index goes through NumberFormatter and the small index is shown 1-based. Example:
	 * indices 1 and 0 give format(2) and 1.
	 */
	private void updateQuestionTitle() {
		questionTitleView.setText(getString(StringResourceIds.question_title, NumberFormatter.format(bigQuestionIndex + 1), smallQuestionIndex + 1));
	}
	/**
	 * Plays the current big question's template audio from its local file URL and sets the play
	 * icon for the current type.
	 */
	final void playBigQuestionStem() {
		readingStage = ReadingStage.BIG_QUESTION_STEM;
		logState();
		if (null != resourceDetails) {
			ResourceDetail detail = resourceDetails.get(bigQuestionIndex);
			if (null != detail) {
				ModuleSet ts = detail.getTemplateSettings();
				AudioPlayer.getInstance().play(StoragePaths.toFileUrl(ts.getAudioUrl()));
				refreshListenIcon();
			}
		}
	}
	private void showQuestionLookStem(Questions question) {
		showSmallQuestionStem(question, false);
	}
	/**
	 * The first pass (second false) shows the stem and images and starts the look countdown. The
	 * second pass plays the audio attachments with the rule's repeat count and then runs the ready
	 * countdown. Type 5 questions use the root rule values.
	 */
	final void showSmallQuestionStem(Questions question, boolean second) {
		readingStage = second ? ReadingStage.SMALL_QUESTION_STEM : ReadingStage.LOOK_SMALL_QUESTION;
		OptionDetail trunk = question.getTrunk();
		setStemBody(trunk.getBody());
		showOptions(question.getOptions());
		ModuleSet ts = resourceDetails.get(bigQuestionIndex).getTemplateSettings();
		QuestionRule rule = ts.getListeningAndSpeakingRule();
		boolean isQualify = question.getType() == 5;
		int lookTime = isQualify ? rule.getRootLookTime() : rule.getLookTime() ;
		if (second) {
			playAttachmentsThenCountdown(trunk,
					isQualify ? rule.getRootAudioViews() : rule.getAudioViews(),
					lookTime,
					isQualify ? rule.getRootReadyTime() : rule.getReadyTime(),
					second, true);
			this.showAudioAttachments(trunk);
		} else {
			this.showAudioAttachments(trunk);
			startLookCountdown(lookTime);
		}
	}
	/**
	 * Same two-pass flow as showSmallQuestionStem, but with the child stem view and the normal
	 * rule values only.
	 */
	final void showChildQuestionStem(Questions question, boolean second) {
		readingStage = second ? ReadingStage.CHILD_QUESTION_STEM : ReadingStage.LOOK_CHILD_QUESTION;
		logState();
		OptionDetail trunk = question.getTrunk();
		setChildStem(trunk.getBody());
		showOptions(question.getOptions());
		ModuleSet ts = resourceDetails.get(bigQuestionIndex).getTemplateSettings();
		QuestionRule rule = ts.getListeningAndSpeakingRule();
		int lookTime = rule.getLookTime();
		if (second) {
			playAttachmentsThenCountdown(trunk,
					rule.getAudioViews(),
					lookTime,
					rule.getReadyTime(),
					second, false);
		} else {
			this.showImageAttachments(trunk);
			startLookCountdown(lookTime);
		}
	}
	/**
	 * Attachments of type 1 are shown as images and those of type 2 are queued as audio. If there
	 * is audio, it plays (the ready step follows through startNextLook); if there is none, the
	 * ready countdown starts at once. With no attachments at all the second pass readies and the
	 * first pass looks. manul picks READY_SMALL_QUESTION over READY_CHILD_QUESTION.
	 */
	final void playAttachmentsThenCountdown(OptionDetail trunk, int count, int lookTime, int readyTime, boolean second, boolean manul) {
		List<Attachments> attachments = trunk.getAttachments();
		List<String> audioFiles = new ArrayList<String>();
		if (attachments != null && !attachments.isEmpty()) {
			List<String> imageFiles = new ArrayList<String>();
			for (int i = 0; i < attachments.size(); i++) {
				Attachments attac = attachments.get(i);
				if (attac != null) {
					String url = attac.getUrl();
					if(TextUtils.isEmpty(url)) continue;
					switch (attac.getFileType()) {
					case 1:
						url = StoragePaths.toFileUrl(url);
						imageFiles.add(url);
						break;
					case 2:
						url = StoragePaths.toFileUrl(url);
						audioFiles.add(url);
						break;
					default:
						break;
					}
				}
			}
			if(!imageFiles.isEmpty()) {
				imageContainer.removeAllViews();
				for (int i = 0; i < imageFiles.size(); i++) {
					if(i==0){
						timerSeekBar.setVisibility(View.GONE);
						imageContainer.setVisibility(View.VISIBLE);
					}
					String imgPath = imageFiles.get(i);
					addImageView(imgPath, i, imageFiles);
				}	
			}
			
			if (!audioFiles.isEmpty()) {
				playAudioWithRepeat(count, audioFiles);
			}else{
				startReadyCountdown(readyTime, manul);
			}
		}  else {
			if (second) {
				startReadyCountdown(readyTime, manul);
			}else{
				startLookCountdown(lookTime);
			}
		}
	}
	/**
	 * Shows only the images of the trunk; the audio list it collects is left unused here.
	 */
	private void showImageAttachments(OptionDetail trunk) {
		List<Attachments> attachments = trunk.getAttachments();
		List<String> audioFiles = new ArrayList<String>();
		if (attachments != null && !attachments.isEmpty()) {
			List<String> imageFiles = new ArrayList<String>();
			for (int i = 0; i < attachments.size(); i++) {
				Attachments attac = attachments.get(i);
				if (attac != null) {
					String url = attac.getUrl();
					if(TextUtils.isEmpty(url)) continue;
					switch (attac.getFileType()) {
					case 1:
						url = StoragePaths.toFileUrl(url);
						imageFiles.add(url);
						break;
					case 2:
						url = StoragePaths.toFileUrl(url);
						audioFiles.add(url);
						break;
					default:
						break;
					}
				}
			}
			if(!imageFiles.isEmpty()) {
				imageContainer.removeAllViews();
				for (int i = 0; i < imageFiles.size(); i++) {
					if(i==0){
						timerSeekBar.setVisibility(View.GONE);
						imageContainer.setVisibility(View.VISIBLE);
					}
					String imgPath = imageFiles.get(i);
					addImageView(imgPath, i, imageFiles);
				}	
			}
		}
	}
	/**
	 * Shows only type-1 (image) attachments and ignores other types; the seek bar is hidden only
	 * when the first attachment is an image.
	 */
	private void showAudioAttachments(OptionDetail trunk) {
		List<Attachments> attachments = trunk.getAttachments();
		List<String> imageFiles = new ArrayList<String>();
		imageContainer.removeAllViews();
		if (attachments != null && !attachments.isEmpty()) {
			for (int i = 0; i < attachments.size(); i++) {
				Attachments attac = attachments.get(i);
				if (attac != null) {
					String url = attac.getUrl();
					if(TextUtils.isEmpty(url)) continue;
					switch (attac.getFileType()) {
					case 1:
						if(i==0){
							timerSeekBar.setVisibility(View.GONE);
							imageContainer.setVisibility(View.VISIBLE);
						}
						url = StoragePaths.toFileUrl(url);
						imageFiles.add(url);
						// Every image view gets the same growing list, so a click opens the images
						// gathered up to that point at this index.
						addImageView(url, i, imageFiles);
						break;
					default:
						break;
					}
				}
			}
		}
	}
	/**
	 * second selects READY_SMALL_QUESTION rather than READY_CHILD_QUESTION; any pending countdown
	 * tick is removed before the first one is sent.
	 */
	void startReadyCountdown(int readyTime, boolean second) {
		playTime = 0;
		readingStage = second ? ReadingStage.READY_SMALL_QUESTION : ReadingStage.READY_CHILD_QUESTION;
		logState();
		countdownTotal = readyTime;
		countdownProgress = 0;
		setCountdownText(null);
		timerSeekBar.setMax(countdownTotal);
		cancelMessage(TIMER_ANSWER_TIME);
		timerHandler.sendEmptyMessage(TIMER_ANSWER_TIME);
	}
	/**
	 * The bitmap is loaded on the calling thread, sized to the screen width by the word picture
	 * height, and a click opens the album at this index.
	 */
	private void addImageView(String imgPath, int index, List<String> albums) {
		ScaleScreenImageView img = (ScaleScreenImageView) View.inflate(this, LayoutIds.item_listen_speak_img, null);
		img.setOnClickListener(new ListenSpeakOpenListener(this, albums, index));
		ImageSize mImageSize = new ImageSize(DeviceUtils.getScreenWdith(), EpaperDimens.word_pic_height);
		if (img != null) {
			img.setImageBitmap(ImageLoader.getInstance().loadImageSync(imgPath, mImageSize));
		}
		imageContainer.setVisibility(View.VISIBLE);
		imageContainer.addView(img);
	}
	/**
	 * Only the first audio file is played here; playTime holds the repeat count and readyPending
	 * makes the next step a ready countdown.
	 */
	private void playAudioWithRepeat(int count, List<String> audioFiles) {
		playTime = count;
		readyPending = true;
		refreshListenIcon();
		isPlayingAudio = false;
		AudioPlayer ap = AudioPlayer.getInstance();
		ap.play(audioFiles.get(0));
	}
	/**
	 * Types 1 and 3 hide the play icon; the spoken types animate it and hide the microphone.
	 */
	final void refreshListenIcon() {
		if (questionType == 1 || questionType == 3) {
			setPlayIconAnimation(false);
		} else {
			setPlayIconAnimation(true);
			if (null != microphoneView) {
				microphoneView.setVisibility(View.GONE);
			}
		}
	}
	/**
	 * The animation is started or stopped only when the icon's drawable is an AnimationDrawable.
	 */
	void setPlayIconAnimation(boolean playing) {
		if(problemPlayIcon != null){
			if(playing){
				problemPlayIcon.setVisibility(View.VISIBLE);
				Drawable drawable = problemPlayIcon.getDrawable();
				if(drawable != null && drawable instanceof AnimationDrawable){
					AnimationDrawable an = (AnimationDrawable)drawable;
					an.start();
				}
			}else{
				problemPlayIcon.setVisibility(View.GONE);
				Drawable drawable = problemPlayIcon.getDrawable();
				if(drawable != null && drawable instanceof AnimationDrawable){
					AnimationDrawable an = (AnimationDrawable)drawable;
					an.stop();
				}
			}
		}
	}
	@Override
	protected void onPause() {
		super.onPause();
    	if (null != networkMonitor) {
    		networkMonitor.stop();
    	}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		cancelMessage(TIMER_PLAY_ICON);
    	isDestroyed = true;
    	isStopped = true;
		stopPlayback();
    	AudioPlayer.getInstance().stop();
    	AudioPlayer.getInstance().release();
    	if (stateHandler != null) {
    		stateHandler.removeCallbacksAndMessages(null);
        }
    	if (null != scheduler) {
    		scheduler.cancel();
    	}
    	if (null != callStateListener) {
    		TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Service.TELEPHONY_SERVICE);
    		telephonyManager.listen(callStateListener, PhoneStateListener.LISTEN_NONE);
    	}
    	RequestManager.getInstance().cancelAll("ListenSpeakWorkActivity");	
	}
	private void showTimer() {
		timerLayout.setVisibility(View.VISIBLE);
		timerSeekBar.setVisibility(View.VISIBLE);
	}
	/**
	 * INVISIBLE keeps the timer's layout space, so the content does not jump when it hides.
	 */
	final void hideTimer() {
		if (timerLayout.isShown()) {
			timerLayout.setVisibility(View.INVISIBLE);
			timerSeekBar.setVisibility(View.INVISIBLE);
		}
	}
	/**
	 * Builds the JSON session parameters with a score coefficient of 1, the requested content id
	 * and this device's ANDROID_ID as the device id.
	 */
	private String buildEvaluateParams(String requestId) {
		return "{\"score-coefficient\":1,"
		+ "\"appkey\":\"YOUR_APP_KEY\","
		+ "\"content-id\":\"" + requestId + "\","
		+ "\"device-id\":\""+Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID)+"\"}";
	}
	private void confirmBack() {
		MessageDialog dialog = new MessageDialog(this);
		dialog.setMessageRes(StringResourceIds.confirm_back_work);
		dialog.setNegativeButton(android.R.string.cancel, null).setPositiveButton(
				android.R.string.ok, new ExitConfirmListener(this)).show();
	}
	@Override
    public void onBackPressed() {
		handleBack();
    }
	final void reloadExam() {
		fetchExam(false);
	}
	/**
	 * Shows the progress bar with the title, turns the resource file into a local data path and
	 * fetches a ListenspeakExam; ExamLoadCallback receives the refresh flag.
	 */
	void fetchExam(boolean refresh) {
		String baseUrl = this.module.getResourceList().get(resourcePosition).getResourceFile();
		showMiddleProgressBar(getTitleText());
		String string = StoragePaths.getDataPath(baseUrl);
		EpaperRequestManager.getInstance().fetchTyped(string, ListenspeakExam.class, new ExamLoadCallback(this, refresh));
	}
	ArrayList<Boolean> questionDone;
	/**
	 * One false flag per exam item; the list stays empty when no exam is loaded.
	 */
	final void initAnswerFlags() {
		questionDone = new ArrayList<Boolean>();
		if(null != exam){
			List<ResourceDetail> items = exam.getItems();
			for (ResourceDetail resourceDetail : items) {
				questionDone.add(false);
			}
		}
	}
	/**
	 * Per the inline notes, status 0 (still starting) only shows a toast, and status 2 (failed)
	 * retries later through WorkEngineInitRunnable; any other status creates the engine, attaches
	 * its listener and starts the exam.
	 */
	protected void initEvaluator() {
		if (ImageDisplayConfig.selectedIndex == 0) {// 引擎初始化中
			showToastAlert(StringResourceIds.initing_yzs);
		} else if (ImageDisplayConfig.selectedIndex == 2) {// 引擎初始化失败
			showToastAlert(StringResourceIds.speek_init_status_failure);
			DelayedTaskScheduler.getInstance().schedule(new WorkEngineInitRunnable(this), 10);
		} else {
			evaluateEngine = new YZSEngine(this);
			evaluateEngine.setEvaluateListener(new EvaluateListener(this));
			setupExam();
		}
	}
	/**
	 * Sizes the bottom progress to the item count, shows the first position as 1 of N, renders the
	 * current question and plays the start-of-exam prompt; nothing is shown when the exam has no
	 * items or the current item has no template settings.
	 */
	private void setupExam() {
		if (this.exam != null) {
			if (this.action == 1) {
				setRightBtnBG(DrawableIds.ic_switch_question);
				setRightBtnListener(new RepeatClickListener(this));
			}
			resourceDetails = this.exam.getItems();
			if(null!=resourceDetails && !resourceDetails.isEmpty()){
				int detailLen = resourceDetails.size();
				bottomProgress.setPoint(detailLen);
				bottomProgress.requestRebuild();
				bottomProgress.invalidate();
				bottomNoText.setHint(this.getString(StringResourceIds.show_bottom_no, 1, detailLen));
				setAnswerText(DateFormat.showTime(workTime));
				ResourceDetail resourceDetail = resourceDetails.get(bigQuestionIndex);
				if (resourceDetail != null) {
					ModuleSet templateSettings = resourceDetail.getTemplateSettings();
					if (templateSettings != null) {
						showCurrentQuestion();
						AudioPlayer.getInstance().play(ExamStages.startExam, this, null);
					}
				}
			}
		}
	}
	/**
	 * 看题时间
	 * @param lookTime
	 */
    private void startLookCountdown(int lookTime) {
    	microphoneView.setVisibility(View.GONE);
    	playTime = 0;
    	cancelMessage(1);
    	countdownTotal = lookTime;
		logState();
    	countdownProgress = 0;
    	setCountdownText(null);
    	timerSeekBar.setMax(countdownTotal);
    	cancelMessage(TIMER_ANSWER_TIME);
		timerHandler.sendEmptyMessage(TIMER_ANSWER_TIME);
	}
    /**
     * Spoken types hear the start-audio prompt and types 1 and 3 hear the start-answer prompt.
     */
    final void playAnswerSound() {
    	readingStage = ReadingStage.ANSWER;
		logState();
    	AudioPlayer.getInstance().play(questionType != 1 && questionType != 3 ? ExamStages.startAudio : ExamStages.startAnswer, this, null);
    }
    private void logState() {
		CWLog.d("ListenSpeakWorkActivity", "state：" + readingStage);
	}
    /**
     * Type 7 shows the trunk body as the stem; other types hide it. Both show the trunk's images.
     */
    private void showCurrentQuestion() {
        setTemplateContent(resourceDetails.get(bigQuestionIndex).getTemplateSettings().getContent());
        List<Questions> ques = resourceDetails.get(bigQuestionIndex).getQuestions();
        if(null != ques && !ques.isEmpty()){
        	Questions question = ques.get(smallQuestionIndex);
        	questionType = question.getType();
        	imageContainer.removeAllViews();
			if(questionType == 7){
				OptionDetail trunk = question.getTrunk();
				this.setStemBody(trunk.getBody());
				this.showAudioAttachments(trunk);
			}else{
				imageContainer.setVisibility(View.GONE);
				this.setStemBody(null);
				this.showAudioAttachments(question.getTrunk());
			}
        }
    }
	void cancelMessage(int what) {
		if (timerHandler.hasMessages(what)) {
			timerHandler.removeMessages(what);
		}
	}
	private void setTemplateContent(String content) {
		this.updateQuestionTitle();
		if(TextUtils.isEmpty(content)){
			bigQuestionStemView.setVisibility(View.GONE);
		}else{
			bigQuestionStemView.setText(content);
			bigQuestionStemView.setVisibility(View.VISIBLE);
		}
	}
	/**
	 * Stems with a table, an image or a blank marker are rendered as an HTML page in the WebView;
	 * others are shown in the TextView as HTML after their blank markers are converted. Example: a
	 * body holding "<img" goes to the WebView, while plain text goes to the TextView.
	 */
	void setStemBody(String content) {
		if (TextUtils.isEmpty(content)) {
			smallQuestionStemWeb.setVisibility(View.GONE);
			smallQuestionStemText.setVisibility(View.GONE);
		} else {
			if (content.contains("<table") || content.contains("<img") || content.contains("{#blank#}")) {
				String baseImagePath = EpaperTextUtils.buildHtmlPage(content);
				smallQuestionStemWeb.loadDataWithBaseURL(null, baseImagePath, "text/html; charset=utf-8", "utf-8", null);
				smallQuestionStemWeb.setVisibility(View.VISIBLE);
				smallQuestionStemText.setVisibility(View.GONE);
			} else {
				String _content = EpaperTextUtils.convertBlankMarkers(content);
				smallQuestionStemText.setText(Html.fromHtml(_content));
				smallQuestionStemText.setVisibility(View.VISIBLE);
				smallQuestionStemWeb.setVisibility(View.GONE);
			}
		}
	}
	/**
	 * When the question title is hidden, showing a child stem also hides the small question stem
	 * views.
	 */
	final void setChildStem(String content) {
		if(TextUtils.isEmpty(content)){
			childQuestionStemView.setVisibility(View.GONE);
		}else{
			childQuestionStemView.setText(Html.fromHtml(content));
			childQuestionStemView.setVisibility(View.VISIBLE);
			if (hideQuestionTitle) {
				smallQuestionStemWeb.setVisibility(View.GONE);
				smallQuestionStemText.setVisibility(View.GONE);
			}
		}
	}
	
	String recordPath;
	/**
	 * 开始录音
	 */
	final void startRecording() {
		recordPath = StoragePaths.getAnswerMediaDir(sessionUuid) + File.separator + System.currentTimeMillis() + ".mp3";
		CWSys.setSharedString(buildWorkUuidKey(), sessionUuid);
		boolean askEvaluate = false;
		String answerText = null;
		List<Questions> ques = resourceDetails.get(bigQuestionIndex).getQuestions();
		if (ques != null && !ques.isEmpty()) {
			Questions question = ques.get(smallQuestionIndex);
			List<Questions> children = question.getChildren();
			if (children != null && !children.isEmpty()) {
				// Relies on childQuestionIndex already pointing at a valid child whenever the
				// question has children.
				Questions child = children.get(childQuestionIndex);
				answerText = extractJsgfText(child);
				askEvaluate = !TextUtils.isEmpty(answerText);
				if (!askEvaluate) {
					answerText = child.getTrunk().getBody();
				}
			} else {
				answerText = extractJsgfText(question);
				askEvaluate = !TextUtils.isEmpty(answerText);
				if (!askEvaluate) {
					answerText = question.getTrunk().getBody();
				}
			}
			if (null != evaluateEngine && (questionType == 7 || askEvaluate)) {
				CWLog.d("ListenSpeakWorkActivity", "开始录音并评测,是否含有大括号和#JSGF：" + askEvaluate);
				if(null!=answerText && !answerText.equals("")){
					recorder = null;
					isEvaluating = true;
					evaluateEngine.setText(answerText);
					evaluateEngine.setRecordPath(recordPath);
					evaluateEngine.start();
					// With the engine path the recorder stays null, and recordHandler gets message
					// 0 in its place.
					recordHandler.sendEmptyMessage(0);
					return;
				}
			}
		}
		resultScore = 0;
		isEvaluating = false;
		CWLog.d("ListenSpeakWorkActivity", "开始录音");
    	recorder = new Mp3Recorder(recordPath, 16000, recordHandler);
    	recorder.start();
	}
	/**
	 * Only the first option counts, and only when it is marked as the answer and its first body
	 * starts with "{", ends with "}" and contains "#JSGF". Example: "{x #JSGF y}" is returned,
	 * while "hello" gives null.
	 */
	private String extractJsgfText(Questions question) {
		List<OptionInfo> options = question.getOptions();
		if (options != null && !options.isEmpty()) {
			OptionInfo optionInfo = options.get(0);
			if (optionInfo.getIsAnswer() == 1) {
				List<OptionDetail> details = optionInfo.getValue();
				if (details != null && !details.isEmpty()) {
					String text = details.get(0).getBody();
					if (!TextUtils.isEmpty(text) 
							&& text.startsWith("{") && text.endsWith("}") && text.contains("#JSGF")) {
						CWLog.d("ListenSpeakWorkActivity", text);
						return text;
					}
				}
			}
		}
		return null;
	}
	/**
	 * Uses the same first-option and is-answer rules as extractJsgfText, but returns the detail's
	 * content id.
	 */
	private String extractContentId(Questions question) {
		List<OptionInfo> options = question.getOptions();
		if (options != null && !options.isEmpty()) {
			OptionInfo optionInfo = options.get(0);
			if (optionInfo.getIsAnswer() == 1) {
				List<OptionDetail> details = optionInfo.getValue();
				if (details != null && !details.isEmpty()) {
					String text = details.get(0).getContent_id();
					if (!TextUtils.isEmpty(text)) {
						return text;
					}
				}
			}
		}
		return null;
	}
	/**
	 * Not cancelable, so the user must either retry the answer timer or stop and leave.
	 */
	final void showRetryDialog() {
		MessageDialog messageDialog = new MessageDialog(this);
		messageDialog.setMessageRes(StringResourceIds.evaluate_audio_device_retry);
		messageDialog.setCancelable(false);
		messageDialog.setNegativeButton(StringResourceIds.retry, new RestartAnswerTimerListener(this)).setPositiveButton(StringResourceIds.go_back, new StopAndExitListener(this)).show();
	}
	/**
	 * Treats resultScore as a percentage of the question score. Example: 80 on a 5-point question
	 * gives 4.0 (assess 3), 100 gives 5 (assess 1) and 0 gives 2. Recordings made without
	 * evaluation get assess 4. A child with a content id, when no upload is running, becomes the
	 * pending upload instead and leaves its result and path in place.
	 */
	final void scoreAndSaveAnswer() {
		Questions question = resourceDetails.get(bigQuestionIndex).getQuestions().get(smallQuestionIndex);
		QuestionScore qs = resourceDetails.get(bigQuestionIndex).getScores().get(smallQuestionIndex);
		float score = InputValidator.roundToTwoDecimals(resultScore * qs.getScore() / 100);
		int assess = 2;
		if(score <= 0.0f){
			assess = 2;
		} else if (score >= qs.getScore()) {
			assess = 1;
		} else {
			assess = 3;
		}
		if (childQuestionIndex == -1) {
			Log.d("ListenSpeakWorkActivity", "小题保存语音1, versionId=" + question.getVersionId());
			addAnswer(question.getVersionId(), score, isEvaluating ? assess : 4 , recordPath, 1);
		} else {
			List<Questions> children = question.getChildren();
			if (children != null && childQuestionIndex < children.size()) {
				Questions child = children.get(childQuestionIndex);
				String requestUri = extractContentId(child);
				if (!uploadingAudio && !TextUtils.isEmpty(requestUri)) {
					pendingLs = new TempLs();
					pendingLs.setVersionId(child.getVersionId());
					pendingLs.setAudioPath(recordPath);
					pendingLs.setSmallScore(qs.getScore());
					pendingLs.setContentId(requestUri);
					skipUpload = false;
					uploadingAudio = true;
					fetchVoiceContent();
					return;
				} else {
					Log.d("ListenSpeakWorkActivity", "子题保存语音 versionId=" + child.getVersionId());
					addAnswer(child.getVersionId(), score, isEvaluating ? assess : 4 , recordPath, 1);
				}
			} else {
				Log.d("ListenSpeakWorkActivity", "小题保存语音 versionId=" + question.getVersionId());
				addAnswer(question.getVersionId(), score, isEvaluating ? assess : 4 , recordPath, 1);
			}
			
		}
		// Cleared so the next recording starts from a zero score and no path.
		resultScore = 0;
		recordPath = "";
	}
	boolean isEvaluating = false;
	/**
	 * 结束作答并提交
	 */
	private void finishWork(boolean force) {
		hideTimer();
		cancelMessage(TIMER_PLAY_ICON);
    	isDestroyed = true;
    	isStopped = true;
		stopPlayback();
    	AudioPlayer.getInstance().stop();
    	AudioPlayer.getInstance().release();
    	if(null!=evaluateEngine){
    		evaluateEngine.stop();
    	}
    	if (!skipUpload && null != pendingLs) {
    		makeScoreView.setVisibility(View.VISIBLE);
			scheduler.schedule(new ProgressTimerTask(this, force), 0, 100);
    	} else {
    		submitWork(force);
    	}
	}
	/**
	 * A pending upload with no score submits status 4, marks the session for restart, clears the
	 * done flags, keeps the pending record for later and shows the failure UI. Forced submits use
	 * status 2; otherwise it opens the result screen with request code 23 and closes.
	 */
	void submitWork(boolean force) {
		// The work id comes straight from the intent here, so it can be null; uploadWork replaces
		// an empty one with "0" for new work.
		String workId = this.getIntent().getStringExtra("INTENT_FLAG_WORK_ID");
		if (null != pendingLs && uploadScore < 0) {
			Answer answer = new Answer();
			answer.setSubmitStatus(4);
			answer.setLogInfo(getString(StringResourceIds.no_score_retry_tip));
			uploadWork(workId, answer, false);
			PreferenceStore.getInstance().saveSerializable(buildDefaultRestartKey(), true);
			initAnswerFlags();
			if (null != answerCallback) {
				answerCallback.applySelections(questionDone);
			}
			PreferenceStore.getInstance().saveSerializable(buildDoRecordKey(), null);
			PreferenceStore.getInstance().saveSerializable(buildTempLsKey(), pendingLs);
			runOnUiThread(new ScoreFailRunnable(this));
			return;
		}
		if (force) {
			if (null != savedAnswer) {
				savedAnswer.setSubmitStatus(2);
				savedAnswer.setLogInfo(getString(StringResourceIds.submit_work_fail));
			}
			Answer answer = new Answer();
			answer.setSubmitStatus(2);
			answer.setLogInfo(getString(StringResourceIds.submit_work_fail));
			uploadWork(workId, answer, true);
			return;
		}
		ActivityNavigator.startListenSpeakResult(StringResourceIds.listen_speak, ListenSpeakWorkActivity.this, workId, sessionUuid, workTime, answerList, null, savedAnswer==null? false: true, 23, serviceId);
		ListenSpeakWorkActivity.this.finish();
	}
	int serviceId;
	/**
	 * Totals the scores of all answers. A re-evaluation puts the total on the stored answer and
	 * submits that; new work fills in the new answer's score, length, work id, resource and id and
	 * saves the session uuid first.
	 */
	private void uploadWork(String workId, Answer answer, boolean forced) {
		float sum = 0;
		for (WorkAnswers<ListenspeakAnswerInfo> wa : answerList) {
			sum += wa.getScore();
		}
		if (savedAnswer != null) {
			savedAnswer.setActualScore(sum);
		} else {
			answer.setActualScore(sum);
			answer.setWorkLong(workTime);
			if (TextUtils.isEmpty(workId)) {
				workId = "0";
			}
			answer.setWorkId(workId);
			answer.setCheckedResource(checkedResource);
			answer.set_id(startTime);
			CWSys.setSharedString(buildWorkUuidKey(), sessionUuid);
		}
		
		answer.setWorkType(serviceId);
		
		EpaperRequestManager.getInstance().submitWorkWithOptions(getUserInfoBase().getUserId(), sessionUuid, savedAnswer != null ? savedAnswer : answer, answerList, new AnswerListTypeToken(this).getType(), downloadInfo, module, resourcePosition, false, 15, null, new SubmitAnswerCallback(this, forced, answer, workId));
	}
	/**
	 * Only RESULT_OK results are handled. The codes are 1005 (phone state), 1006 (score in
	 * "result_score"), 1008, 23 (result screen) and 1 (answer card pick).
	 */
	@Override
    protected void onActivityResult(int requestCode, int resultCode,
            Intent data) {
       // Results other than RESULT_OK are ignored.
       if(RESULT_OK==resultCode){
       // A phone state of 1 closes the screen; otherwise, when the template's info value is 3, the
       // look stem of the current small question is shown again.
       if(1005==requestCode){
    	   if(null!=data){
    		   int extra = data.getIntExtra("phone_state", -1);
    		   if(1==extra){
    			   finish();
    		   }
    	   }
   		ModuleSet ts = resourceDetails.get(bigQuestionIndex).getTemplateSettings();
   		int showTime = ts.getInfoRetail();
		Questions questions = resourceDetails.get(bigQuestionIndex).getQuestions().get(smallQuestionIndex);
   		if(showTime == 3){
   			showQuestionLookStem(questions);
   		}
       }else if(1006==requestCode){//评分
		// The screen's score goes into resultScore; the end-of-answer prompt then plays under the
		// END_AUDIO stage.
		if (null != data) {
			resultScore = data.getFloatExtra("result_score", 0);
			Log.d("ListenSpeakWorkActivity", "#########resultScore#############" + resultScore);
		}
    	readingStage = ReadingStage.END_AUDIO;
		cancelMessage(TIMER_ANSWER_TIME);
		AudioPlayer.getInstance().play(ExamStages.endAudio, this, null);
       }else if(1008==requestCode){
   		ModuleSet ts = resourceDetails.get(bigQuestionIndex).getTemplateSettings();
   		int infoRetail = ts.getInfoRetail();
		Questions questions = resourceDetails.get(bigQuestionIndex).getQuestions().get(smallQuestionIndex);
   		// An info value of 2 starts the second pass of the current small question stem.
   		if(infoRetail == 2){
   			this.showSmallQuestionStem(questions, true);
   		}
       }else if(23==requestCode){
    	   this.setResult(RESULT_OK);
    	   this.finish();
       }else if(1==requestCode){
	        // A different pick stops everything, clears the stems and options, jumps to that big
	        // question's first small question and plays its stem; the same index does nothing, and
	        // no data finishes the work.
	        if(null!=data){
	        	int selection=data.getIntExtra("INTENT_FLAG_ID", 0);
		        if(selection!=bigQuestionIndex){
		        	this.setPlayIconAnimation(false);
		        	if(null!=this.optionsContainer){
		        		this.optionsContainer.removeAllViews();
		        	}
		        	if(null!=imageContainer){
		        		imageContainer.setVisibility(View.GONE);
		        	}
					// Set before stopPlayback so helpers can tell a jump from a normal stop.
					switchingQuestion = true;
					stopPlayback();
					this.setStemBody(null);
					this.setChildStem(null);
					bigQuestionIndex = selection;
					smallQuestionIndex = 0;
					this.resetState();
					playBigQuestionStem();
		        }
	        }else{
	        	finishWork(false);
	        }
       }
       }
    }
    boolean switchingQuestion = false;
	/**
	 * Only types 1 and 3 get rows. Type 1 rows are clickable lettered choices with read-only text;
	 * type 3 rows are numbered empty fields whose tag holds the correct text for
	 * saveCompositeAnswer. A row is added only when its first detail has a non-null body, and the
	 * last option also shows its divider line.
	 */
	void showOptions(List<OptionInfo> options) {
		optionsContainer.removeAllViews();
// 失效选中的View
		selectedOptionView = null;
		if (questionType == 1 || questionType == 3) {
			int maginTB = DeviceUtils.dip2px(3);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			params.setMargins(0, maginTB, 0, maginTB);
			for (int i = 0; options != null && i < options.size(); i++) {
				final OptionInfo optionInfo = options.get(i);
				View optionParent = View.inflate(this, LayoutIds.item_listen_speak_view, null);
				LinearLayout parentLayout = (LinearLayout)optionParent.findViewById(ResourceIds.item_ls_view);
				LinearLayout childView = (LinearLayout) View.inflate(this, LayoutIds.item_listen_speak_body, parentLayout);
				final Button optionLetterBtn = (Button) childView.findViewById(ResourceIds.item_left_btn);
				final EditText optionTextView = (EditText)childView.findViewById(ResourceIds.item_options_tv);
				ImageView img = (ImageView)childView.findViewById(ResourceIds.item_img);	
				if (selectedIndex == i) {
					optionParent.setSelected(true);
					optionLetterBtn.setSelected(true);
					selectedOptionView = optionParent;
				} else {
					optionParent.setSelected(false);
					optionLetterBtn.setSelected(false);
				}
				// Only choice rows react to taps; fill-in rows leave input to their EditText.
				optionParent.setEnabled(questionType == 1);
				optionLetterBtn.setOnClickListener(new ProxyClickListener(this, optionParent));
				optionParent.setOnClickListener(new OptionClickListener(this, optionLetterBtn, optionInfo, i, optionParent));
				if (null != optionInfo) {
					List<OptionDetail> optionDetailList = optionInfo.getValue();
					if (null != optionDetailList && !optionDetailList.isEmpty()) {
						OptionDetail optionDetail = optionDetailList.get(0);
						if (null != optionDetail) {
							if (null != optionDetail.getBody()) {
								String text = optionDetail.getBody();
								if(questionType == 1){
									optionLetterBtn.setText(optionsLetter[i]);
									if (!TextUtils.isEmpty(text)) {
										optionTextView.setText(text);
									} else {
										optionTextView.setVisibility(View.GONE);
									}
									optionTextView.setEnabled(false);
								}else{
									optionTextView.setEnabled(true);
									optionLetterBtn.setText(String.valueOf(i+1)+ "、");
									optionLetterBtn.setTextColor(getResources().getColor(ResColor.default_text_color));
									optionLetterBtn.setBackgroundColor(0);
									optionTextView.setText("");
									optionTextView.setTag(text);
									optionTextView.setSingleLine();
									optionTextView.setWidth(DeviceUtils.dip2px(200));
								}
								List<Attachments> attachments = optionDetail.getAttachments();
								if (null != attachments && !attachments.isEmpty()) {
									Attachments attachment = attachments.get(0);
									String url = attachment.getUrl();
									if (!TextUtils.isEmpty(url)) {
										switch(attachment.getFileType()){
										// Only an image attachment is shown on the option, and
										// tapping it opens that URL through ShareClickListener.
										case 1:
											img.setOnClickListener(new ShareClickListener(this,url));
											ImageLoader.getInstance().displayImage(StoragePaths.toFileUrl(url), img);
											img.setVisibility(View.VISIBLE);
											break;
										}
									}
								}
								optionsContainer.addView(optionParent);
								if(i == options.size()-1){
									optionParent.findViewById(ResourceIds.item_line).setVisibility(View.VISIBLE);
								}
							}
						}
					}
				}
			}
		}
	}
	/**
	 * Gathers the raw URLs of type-3 attachments without turning them into file URLs.
	 */
	List<String> extractImageUrls(OptionDetail trunk) {
		List<Attachments> attachments = trunk.getAttachments();
		List<String> albums = new ArrayList<String>();
		for (int i = 0; i < attachments.size(); i++) {
			Attachments attac = attachments.get(i);
			if (attac != null) {
				String url = attac.getUrl();
				if(TextUtils.isEmpty(url)) continue;
				switch (attac.getFileType()) {
				case 3:
					Log.d("ListenSpeakWorkActivity", "######### url############" + url);
					albums.add(url);
					break;
				default:
					break;
				}
			}
		}
		return albums;
	}
	/**
	 * Applies the same answer-text rules as startRecording without starting anything; it returns
	 * "" when the item has no questions.
	 */
	final String currentAnswerText() {
		String answerText = "";
		List<Questions> ques = resourceDetails.get(bigQuestionIndex).getQuestions();
		if (ques != null && !ques.isEmpty()) {
			Questions question = ques.get(smallQuestionIndex);
			List<Questions> children = question.getChildren();
			if (children != null && !children.isEmpty()) {
				Questions child = children.get(childQuestionIndex);
				answerText = extractJsgfText(child);
				if (TextUtils.isEmpty(answerText)) {
					answerText = child.getTrunk().getBody();
				}
			} else {
				answerText = extractJsgfText(question);
				if (TextUtils.isEmpty(answerText)) {
					answerText = question.getTrunk().getBody();
				}
			}
		}
		return answerText;
	}
	private PhoneStateListener callStateListener;
	/**
	 * Registered once in init and unregistered in onDestroy with LISTEN_NONE.
	 */
	private void listenPhoneState() {
		TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Service.TELEPHONY_SERVICE);
		callStateListener = new CallStateListener(this);
		telephonyManager.listen(callStateListener, PhoneStateListener.LISTEN_CALL_STATE);
	}
	private void initNetworkMonitor() {
		networkMonitor = new NetworkMonitor(this);
		networkMonitor.setCallback(new ExitCallback(this));
		networkMonitor.start();
	}
	
	/**
	 * Runs the countdown and play-icon messages sent with the codes above.
	 */
	Handler timerHandler = new FlowHandler(this);
	Handler stateHandler = new ResultPollHandler(this);
	/**
	 * Receives recorder messages; stopPlayback clears its queue.
	 */
	Handler recordHandler = new ListenSpeakHandler(this);
		
	/**
	 * Choice rows take their label from this by option index, so the first option is "A".
	 */
	private String[] optionsLetter = { "A", "B", "C", "D" , "E", "F", "G", "H","I","J","K","L","M","N","O","P","Q","R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

}
