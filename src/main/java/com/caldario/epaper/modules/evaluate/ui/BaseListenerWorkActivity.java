/*
 * Base activity for a listen-and-repeat speech exercise. It builds a SpeechController around the
 * sentence view. It then either restores saved progress or fetches the exercise's sentences. The
 * controller reports back through the SpeechCallback methods, which drive the play, pause and
 * restart UI states, the position display and the result panel. The state shared across these
 * steps is the sentence list, the controller, the handler and the first-play timestamp. loadData
 * creates the controller, so any method that calls into speechEvaluator depends on loadData having
 * run first.
 */
package com.caldario.epaper.modules.evaluate.ui;

import android.os.Handler;
import android.widget.ListView;

import com.caldario.epaper.LayoutIds;
import com.caldario.epaper.ResourceIds;
import com.caldario.epaper.StringResourceIds;
import com.caldario.epaper.modules.epaper.api.EpaperRequestManager;
import com.caldario.epaper.modules.epaper.bean.Answer;
import com.caldario.epaper.modules.epaper.bean.WorkAnswers;
import com.caldario.epaper.modules.evaluate.bean.AnswerRecorder;
import com.caldario.epaper.modules.evaluate.bean.RepeatAnswerInfo;
import com.caldario.epaper.modules.evaluate.bean.Sentence;
import com.caldario.epaper.modules.evaluate.bean.SentencesDetail;
import com.caldario.epaper.modules.evaluate.speech.SpeechCallback;
import com.caldario.epaper.modules.evaluate.speech.SpeechController;
import com.caldario.epaper.util.ImageDisplayConfig;
import com.caldario.epaper.util.PreferenceStore;
import com.caldario.epaper.util.StoragePaths;
import com.caldario.epaper.widget.evaluate.SentenceSpeechView;
import com.caldario.libs.utils.CWLog;
import com.caldario.libs.utils.CWSys;
import com.caldario.mobilelib.activity.DelayedTaskScheduler;
import com.caldario.mobilelib.widget.MessageDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public abstract class BaseListenerWorkActivity extends BaseSpeechActivity
		implements SpeechCallback {

	/**
	 * Its size is the total used by every position display and by the completion check, so it must
	 * be filled before playback or saveAndAdvance run.
	 */
	List<SentencesDetail> sentences;

	private ListView resultList;

	SpeechController speechEvaluator;

	/**
	 * Zero means no play has been recorded in this session. The first playRecording call sets it
	 * and onFinish clears it.
	 */
	private long startTime;

	@Override
	protected int setView() {
		return LayoutIds.base_speech;
	}

	private SentenceSpeechView sentenceSpeechView;

	@Override
	protected void findViews() {
		super.findViews();
		sentenceSpeechView = (SentenceSpeechView) findViewById(ResourceIds.speechView);
		resultList = (ListView) findViewById(ResourceIds.resultList);
	}

	protected Handler handler = new Handler();

	/**
	 * When selectedIndex is 2, this shows the init-failure toast and schedules
	 * ListenerSpeechInitTask with a delay of 10.
	 */
	private void initSpeechEvaluator() {
		showMiddleProgressBar(getTitleText());
		speechEvaluator = new SpeechController(sentenceSpeechView);
		if (ImageDisplayConfig.selectedIndex == 2) {
			showToastAlert(StringResourceIds.speek_init_status_failure);
			ListenerSpeechInitTask initTask = new ListenerSpeechInitTask(this);
			DelayedTaskScheduler scheduler = DelayedTaskScheduler.getInstance();
			scheduler.schedule(initTask, 10);
		}
	}

	/**
	 * This pushes the activity's playback, assessment and requirement settings into the controller
	 * and registers this activity as its result callback. It assumes speechEvaluator already
	 * exists.
	 */
	final void configureEvaluator() {
		speechEvaluator.setAutoReplay(isPlayBackAudio);
		speechEvaluator.setEnabled(isAssess);
		speechEvaluator.setBaseMode(showNoClassDialog());
		speechEvaluator.setResultCallback(this);
		speechEvaluator.setListView(resultList);
		speechEvaluator.setRequirement(requirementContent);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The controller is only created in loadData, so it may still be null here.
		if (speechEvaluator != null) {
			speechEvaluator.setAutoReplay(isPlayBackAudio);
			speechEvaluator.setEnabled(isAssess);
		}
	}

	@Override
	protected void loadData() {
		initSpeechEvaluator();
		// When nothing is stored under workUuidKey, a random UUID is used. That default is not
		// saved here, so the file check below decides which path is taken.
		String shareKey = CWSys.getSharedString(workUuidKey(), UUID.randomUUID().toString());
		String filePath = StoragePaths.getAnswersDir()
				+ File.separator + shareKey;
		// An answers file named after the key means earlier progress exists and is restored.
		// Otherwise records are cleared and the sentences are fetched with a null key.
		if(new File(filePath).exists()){
			loadRecord(shareKey);
		}else{
			clearRecords();
			loadResource((String) null);
		}
	}

	/**
	 * 加载当前试卷
	 * 
	 * @param shareKey
	 */
	protected void loadRecord(String shareKey) {
		// This key is built the same way as in onSentencesLoaded, so it reads back the sentence
		// list saved there.
		String cacheKey = StoragePaths.buildCacheKey(downloadInfo, module, position,
				workId, "SHARE_KEY_SENTENCE_RECORD");
		ListenerAnswersCallback callback = new ListenerAnswersCallback(this, shareKey);
		PreferenceStore.getInstance().loadSerializable(cacheKey, callback);
	}

	final void requestAnswers(final String shareKey) {
		ListenerCachedCallback callback = new ListenerCachedCallback(this, shareKey);
		loadWorkRecord(callback);
	}

	final void sendRecord(String shareKey) {
		ListenerAnswersFallbackCallback callback = new ListenerAnswersFallbackCallback(
				this, shareKey);
		loadAnswerRecord(callback);
	}

	/**
	 * The position shown is 1-based and capped at the total. With 5 sentences and currentIndex 4,
	 * it shows 5/5. With currentIndex 5, posTemp 6 is capped to 5, and because 5 >= 5,
	 * notifyAllComplete(false) is called.
	 */
	final void saveAndAdvance(String shareKey) {
		submitAnswers(shareKey);
		int posTemp = speechEvaluator.currentIndex + 1;
		showScore(posTemp > sentences.size() ? sentences.size()
				: posTemp, sentences.size());
		if (speechEvaluator.currentIndex >= sentences.size()) {
			speechEvaluator.notifyAllComplete(false);
		}
	}

	/**
	 * 加载试卷
	 * 
	 * @param shareKey
	 */
	public void loadResource(String shareKey) {
		// The resource file comes from the module's resource list at this position.
		// SentencesCallback handles the typed response and carries shareKey along.
		String fileKey = module.getResourceList().get(position)
				.getResourceFile();
		String fullUrl = StoragePaths.getDataPath(fileKey);
		EpaperRequestManager.getInstance().fetchTyped(fullUrl,
				new AnswersTypeToken(this).getType(), new SentencesCallback(this,
						shareKey));
	}

	private void submitAnswers(String shareKey) {
		// The last argument is true only while the controller's own sentence list is still empty.
		// A false result shows the speech error toast.
		boolean success = speechEvaluator.loadSentences(sentences,
				(module.getResourceList().get(position)
						.getVersionId()), shareKey, stateImage,
				getUserInfoBase().getUserId(), speechEvaluator.sentences.isEmpty());
		if (!success) {
			showToastError(StringResourceIds.speek_error);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// isFinished is set by playRecording, so this pause only happens after playback has
		// started at least once.
		if (isFinished && !speechEvaluator.isStopped()) {
			pausePlayback();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		CWLog.d("BaseListenerWorkActivity", "onDestroy");
		// Clearing the handler drops any pending ListenerProgressTask posted by onScoreChanged, so
		// it cannot run after destroy.
		this.handler.removeCallbacksAndMessages(null);
		if (this.speechEvaluator != null) {
			this.speechEvaluator.stop2();
			this.speechEvaluator.clearPendingCallbacks();
		}
	}

	@Override
	public void goBack() {
		// An open result panel is closed first. Otherwise, once playback has started, leaving
		// requires confirmation; before that, the activity simply finishes.
		if (isSlidUp) {
			slideDown(resultContainer);
			goBackText.performClick();
		} else {
			if (isFinished) {
				showSubmitSuccessDialog();
			} else {
				finish();
			}
		}
	}

	private void showSubmitSuccessDialog() {
		if (!speechEvaluator.isStopped()) {
			pausePlayback();
		}
		MessageDialog dialog = new MessageDialog(this);
		dialog.setMessage(StringResourceIds.confirm_back_work);
		dialog.setNegativeButton(android.R.string.cancel, null);
		dialog.setPositiveButton(android.R.string.ok, new ConfirmBackListener(this));
		dialog.show();
	}

	private void continuePlayback() {
		speechEvaluator.startPlaying();
		showPauseState();
	}

	/**
	 * @param playAll
	 *            从第一句开始全选
	 */
	@Override
	public void playRecording(boolean playAll) {
		// When selectedIndex is 0, this shows the initing toast. When it is 2, it schedules
		// BaseSpeechInitTask with a delay of 10. In both cases it returns without playing.
		if (speechEvaluator == null
				|| ImageDisplayConfig.selectedIndex == 0) {
			showToastAlert(StringResourceIds.initing_yzs);
			return;
		} else if (ImageDisplayConfig.selectedIndex == 2) {
			showToastAlert(StringResourceIds.speek_init_status_failure);
			BaseSpeechInitTask retryTask = new BaseSpeechInitTask(this);
			DelayedTaskScheduler scheduler = DelayedTaskScheduler.getInstance();
			scheduler.schedule(retryTask, 10);
			return;
		}
		isFinished = true;
		if (startTime == 0) {
			startTime = System.currentTimeMillis();
		}
		// The button tag selects the action. A null tag without playAll means a first start.
		// "continue" resumes, "restart" begins again, and any other tag is treated as a
		// playing/paused toggle.
		if (allOrPauseButton.getTag() == null && !playAll) {
			CWLog.i("BaseListenerWorkActivity", "playOrPause  null");
			elapsedTime = 0;
			startTimer();
			// If startPlaying returns false, the method returns before rendering, leaving the
			// timer already started.
			if (speechEvaluator.startPlaying()) {
				showPauseState();
			} else {
				return;
			}
			sentenceSpeechView.renderSentences(speechEvaluator.currentIndex, true, false,
					playAll);
		} else if ("continue".equals(allOrPauseButton.getTag())) {
			startTimer();
			continuePlayback();
		} else if ("restart".equals(allOrPauseButton.getTag())) {
			CWLog.i("BaseListenerWorkActivity", "playOrPause  restart");
			super.finishRepeatRead();
			elapsedTime = 0;
			startTimer();
			restartPlayback();
		} else {
			// A true tag is treated as currently playing, which sends control to the pause branch
			// below.
			boolean isTag = isTagTrue(allOrPauseButton);
			CWLog.i("BaseListenerWorkActivity", "playOrPause  tag:" + isTag);
			if (!isTag) {
				startTimer();
				if (playAll) {
					// Play-all begins from the first sentence, so the display shows 1 of the
					// total.
					showScore(1, sentences.size());
					speechEvaluator.playAll2();
				} else {
					speechEvaluator.cancelPlayAll();
					speechEvaluator.resume();
					int posTemp = speechEvaluator.currentIndex + 1;
					showScore(posTemp > sentences.size() ? sentences.size()
							: posTemp, sentences.size());
				}
				showPauseState();
				speechEvaluator.updateCurrentSpeech(true);
			} else {
				stopTimer();
				// Pausing reports the position from resumeIndex rather than currentIndex, capped
				// at the total in the same way.
				int posTemp = speechEvaluator.resumeIndex + 1;
				showScore(posTemp > sentences.size() ? sentences.size()
						: posTemp, sentences.size());
				pausePlayback();
				speechEvaluator.updateCurrentSpeech(false);
			}
		}
	}

	private void pausePlayback() {
		speechEvaluator.pause();
		showPlayAllState();
	}

	private void restartPlayback() {
		speechEvaluator.useFallbackScore();
		showPauseState();
	}

	@Override
	public void finishRepeatRead() {
		// The new UUID becomes both the controller's session id and taskId. It is saved under
		// workUuidKey, so the next loadData looks for answers under this key.
		this.speechEvaluator.sessionId = taskId = UUID.randomUUID().toString();
		CWSys.setSharedString(workUuidKey(), taskId);
		super.finishRepeatRead();
		restartPlayback();
		slideDown(resultContainer);
	}

	public abstract int showNoClassDialog();

	@Override
	public void onScoreChanged(float score) {
		// A score of -1 triggers a progress task instead of a score update. Any other score only
		// raises scoreRatio: scores 60, 80 and 70 leave it at 80.
		if (score == -1) {
			handler.post(new ListenerProgressTask(this));
			return;
		}
		if (scoreRatio < score) {
			scoreRatio = score;
		}
	}

	@Override
	public void onEvaluateStart() {
		showPlayAllState();
	}

	/**
	 * 成功后显示得分
	 * 
	 * @param answer
	 */
	@Override
	public void onFinish(boolean copy, Answer answer,
			List<WorkAnswers<RepeatAnswerInfo>> workAnswers, String workUUID, int actualScore) {
		// The controller's actual score is copied onto the answer. Clearing startTime makes the
		// next play record a fresh start.
		showRestartState();
		showResult(actualScore, copy);
		this.answer = answer;
		this.answer.setActualScore(actualScore);
		this.workAnswers = workAnswers;
		this.taskId = workUUID;
		startTime = 0;
	}

	/**
	 * 播放状态
	 */
	@Override
	public void onStateChanged(boolean playing, boolean playAll) {
		// Both playing cases show the pause state. Only single-sentence play also re-renders the
		// current sentence and updates the capped position.
		if (playing) {
			if (playAll) {
				showPauseState();
			} else {
				showPauseState();
				sentenceSpeechView.renderSentences(speechEvaluator.currentIndex, true, false, playAll);
				int posTemp = speechEvaluator.currentIndex + 1;
				showScore(posTemp > sentences.size() ? sentences.size()
						: posTemp, sentences.size());
			}
		} else {
			showPlayAllState();
		}
	}

	@Override
	public void onAnswersReady(
			ArrayList<WorkAnswers<RepeatAnswerInfo>> answers,
			ArrayList<AnswerRecorder> recorders, String shareKey) {
		// The sentence count is passed along with the answers and recorders so the saved record
		// knows the total.
		saveRecords(answers, recorders, shareKey, sentences.size());
	}

	@Override
	public void onSentencesLoaded(ArrayList<Sentence> sentenceList) {
		String cacheKey = StoragePaths.buildCacheKey(downloadInfo, module,
				position, workId, "SHARE_KEY_SENTENCE_RECORD");
		PreferenceStore.getInstance().saveSerializable(cacheKey, sentenceList);
	}

	@Override
	public void onEvaluateReset() {
		super.onEvaluateReset();
	}

	@Override
	public void onEvaluateStopped() {
		super.onEvaluateStopped();
	}
}
