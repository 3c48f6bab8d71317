/*
 * Runs a listen-and-repeat exercise over a list of WordDetail items shown in a UnitSpeechView.
 * loadWords binds the list, and startThread or reStart launches a RepeatLoopThread. Per-word steps
 * are posted to the handler as runnables; engine results arrive through onVolume and onStop, and
 * onStop forwards them to ScoreResultRunnable. Finished words become WorkAnswers that keep the
 * best score per word id, and submitAnswer hands them to SpeechCallback.onFinish. operateStatus is
 * shared with PlayListener: pauseEvaluate negates a non-negative value and resume negates it back,
 * so a negative value marks a paused phase.
 */
package com.caldario.epaper.modules.evaluate.speech;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.caldario.epaper.R;
import com.caldario.epaper.modules.epaper.bean.Answer;
import com.caldario.epaper.modules.epaper.bean.WorkAnswers;
import com.caldario.epaper.modules.evaluate.bean.AnswerRecorder;
import com.caldario.epaper.modules.evaluate.bean.RepeatAnswerInfo;
import com.caldario.epaper.modules.evaluate.bean.Sentence;
import com.caldario.epaper.modules.evaluate.bean.WordDetail;
import com.caldario.epaper.modules.me.bean.RequirementContent;
import com.caldario.epaper.util.StoragePaths;
import com.caldario.epaper.widget.evaluate.OnPageSelectChangeListener;
import com.caldario.epaper.widget.evaluate.SpeechTextView;
import com.caldario.epaper.widget.evaluate.UnitSpeechView;
import com.caldario.libs.audio.play.AudioPlayer;
import com.caldario.libs.audio.play.OnPlayListener;
import com.caldario.libs.oralevaluate.bean.EvaluateResult;
import com.caldario.libs.utils.CWLog;
import com.caldario.libs.utils.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ListenRepeatController extends BaseSpeechController implements
		AdapterView.OnItemClickListener, OnPageSelectChangeListener {


	UnitSpeechView speechView;
	List<WordDetail> wordDetails;
	TextView resultView;
	private ListView listView;
	private ListAdapter listAdapter;
	private RequirementContent requirement;
	/**
	 * onWordComplete subtracts this from the current time to get the use time stored on the word's
	 * recorder.
	 */
	long startTime;
	private String contentKey;
	SpeechCallback callback;
	/**
	 * Set when a list row is tapped, cleared by reStart.
	 */
	boolean userClicked;
	/**
	 * Value 2 changes resume to always pause playback, and makes PlayListener call notifyPlay as
	 * soon as playback of status 1 is ready.
	 */
	int mode;
	OnPlayListener playListener = new PlayListener(this);

	public void setRequirement(RequirementContent requirement) {
		this.requirement = requirement;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	public ListenRepeatController(UnitSpeechView speechView) {
		super(speechView.getContext());
		this.speechView = speechView;
		initView();
	}
	
	private void initView(){
		this.context = this.speechView.getContext();
		this.speechView.setOnPageSelectChangeListener(this);
		initEngine();
	}

	public void setCallback(SpeechCallback callback) {
		this.callback = callback;
	}

	public void setListView(ListView listView) {
		this.listView = listView;
		if (this.listView != null)
			this.listView.setOnItemClickListener(this);
	}

	/**
	 * The name is the md5 of the word id plus its text, so the same word in a session always maps
	 * to the same file under that session's answer media directory.
	 */
	File getWordAudioFile(WordDetail wordDetail) {
		return new  File(StoragePaths.getAnswerMediaDir(sessionId),
				StringUtils.md5(wordDetail.getwId() + wordDetail.getWords()) + ".mp3");
	}

	public void loadWords(List<WordDetail> wordDetails, final ImageView imageHead,
						  TextView resultView, String sessionId, long timeStamp) {
		this.wordDetails = wordDetails;
		this.resultView = resultView;
		if (!TextUtils.isEmpty(sessionId))
			this.sessionId = sessionId;
		// A null list counts as zero words; the speech view below is still loaded so it reflects
		// an empty list.
		totalWords = wordDetails == null ? 0 : wordDetails.size();

		if (speechView != null) {
			speechView.loadSentences(wordDetails, imageHead, resultView,
					timeStamp, currentIndex);

		}

		if (wordDetails == null || wordDetails.isEmpty())
			return;
		
		// The key is only derived when none was set, so setContentKey called before loadWords
		// wins; it is the md5 of the first word's text.
		if(TextUtils.isEmpty(contentKey))
			contentKey = StringUtils.md5("" + wordDetails.get(0).getWords());
		
		for (int i = wordDetails.size() - 1; i >= 0; i--) {
			WordDetail wordDetail = wordDetails.get(i);
			wordDetail.setWordFile(wordDetail.getWordFile());
		}
	}

	public void setContentKey(String contentKey) {
		this.contentKey = contentKey;
	}
	
	final void playRecord(int id) {
		// Out-of-range ids are ignored, so tapping a row whose word has no recording does nothing.
		if (recorders == null || id >= recorders.size())
			return;
		// Status 4 makes PlayListener, when this clip ends, clear the recording-playing flag, set
		// operateStatus to 1 and call notifyPlay.
		playStatus = 4;
		speechView.onPlayRecord();
		CWLog.i("SpeechControler", "playRecord mp3");
		AnswerRecorder record = recorders.get(id);
		CWLog.d("SpeechControler", "playRecord=" + record.getSoundUrl());
		AudioPlayer.getInstance().play("file://" + record.getSoundUrl(),
				null);

	}

	void evaluateWord(final int id, final boolean needEvaluation) {

		if (id >= wordDetails.size())
			return;

		final WordDetail detail = wordDetails.get(id);
		handler.post(new WordPlayRunnable(this, detail, needEvaluation));

	}
	

	final void startRecord(int currentCount) {
		if (currentCount >= wordDetails.size())
			return;
		// Tagged "asideTag", so when this cue finishes PlayListener calls startRecordingPrompt
		// instead of treating it as word audio.
		AudioPlayer.getInstance().play(R.raw.repeat_read_start_record, context,
				"asideTag");
		handler.post(new ResumeRunnable(this));
	}

	final void startRecordingPrompt() {
		handler.post(new StartRecordRunnable(this));
	}

	public final void stopEvaluate() {
		CWLog.i("SpeechControler", "audioDuration:" + audioDuration);
		// Status 2 is the phase that pauseEvaluate handles by cancelling the engine; callback must
		// be set or this throws.
		if (operateStatus == 2)
			speechView.stopRecording();
		callback.onEvaluateStopped();
		evaluateEngine.stop();
		CWLog.eOut("SpeechControler", "stop");
	}

	public boolean reStart() {
		AudioPlayer.getInstance().stop();
		// While restarted is true, PlayListener ignores every non-cue playback completion.
		restarted = true;
		userClicked = false;
		CWLog.i("debug", "reStart");
		workAnswers.clear();
		currentIndex = 0;
		resumeIndex = 0;
		repeatMark = 0;
		speechView.releaseHelper();
		totalWords = wordDetails.size();
		paused = false;
		recorders.clear();
		if (cachedRecorders != null)
			cachedRecorders.clear();
		if (pendingRecorders != null)
			pendingRecorders.clear();
		operateStatus = 0;
		return startThread();
	}

	public boolean startThread() {
		CWLog.e("SpeechControler", "start Thread");
		new RepeatLoopThread(this).start();
		return true;
	}

	public void submitAnswer(boolean force) {
		Answer answer = new Answer();
		// Accumulated work milliseconds are reported in seconds together with the average score.
		answer.setWorkLong(workMillis / 1000);
		callback.onFinish(force, answer, workAnswers, sessionId,
				averageScore());
		refreshAdapter();
	}

	final void onWordComplete(int currentCount) {
		AnswerRecorder answerRecorder = null;
		// A word with no recorder yet produces no answer.
		if (currentCount < recorders.size()) {
			answerRecorder = recorders.get(currentCount);
			long timeLong = System.currentTimeMillis() - startTime;
			CWLog.i("debug", "onOneWordComplete transcoding:"
					+ answerRecorder.getSoundUrl() + "     time:" + timeLong);
			answerRecorder.setUsetime(timeLong);
			saveWordAnswer(answerRecorder, currentCount);
		}
	}

	private void saveWordAnswer(AnswerRecorder answerRecorder, int id) {
		String wId = wordDetails.get(id).getwId();
		WorkAnswers answers = new WorkAnswers();
		answers.setVersionId(wId);
		// indexOf relies on WorkAnswers.equals matching this probe, which carries only the word
		// id.
		int index = workAnswers.indexOf(answers);
		if(index!=-1){
			WorkAnswers<RepeatAnswerInfo> existing = workAnswers.get(index);
			// A new attempt replaces the stored one only with a strictly higher score; an equal or
			// lower score returns early, so its time is not added to workMillis.
			if(existing.getScore()<answerRecorder.getScore()){
				workAnswers.remove(index);
			}else{
				return;
			}
		}
		WorkAnswers<RepeatAnswerInfo> repeatWorkAnswers = new WorkAnswers<RepeatAnswerInfo>();
		repeatWorkAnswers.setVersionId(wId);
		repeatWorkAnswers.setScore(answerRecorder.getScore());
		repeatWorkAnswers.setAssess(4);
		List<RepeatAnswerInfo> answerInfos = new ArrayList<RepeatAnswerInfo>();
		RepeatAnswerInfo repeatAnswerInfo = new RepeatAnswerInfo();
		repeatAnswerInfo.setWord(wordDetails.get(id).getWords());
		String audioUrl = answerRecorder.getSoundUrl();
		if (!TextUtils.isEmpty(audioUrl)) {
			File audioFile = new File(audioUrl);
			if (audioFile != null && audioFile.exists())
				repeatAnswerInfo.setAudioUrl("media"
						+ File.separator + audioFile.getName());
		}
		// Without a requirement the read count defaults to 1.
		repeatAnswerInfo.setReadTimes(requirement == null ? 1 : requirement
				.getReadtimes());
		repeatAnswerInfo.setAudioDuration(audioDuration);
		workMillis += (int) answerRecorder.getUsetime();
		answerInfos.add(repeatAnswerInfo);
		repeatWorkAnswers.setAnswers(answerInfos);
		workAnswers.add(repeatWorkAnswers);
		// The whole answer list is reported after every saved word, not just the new entry.
		callback.onAnswersReady(workAnswers, recorders, sessionId);
	}

	void postScore(final float score) {
		if (callback != null)
			handler.post(new VolumeRunnable(this, score));
	}

	public void resume() {
		speechView.updatePauseState();
		// Undoes the negation done by pauseEvaluate, e.g. -2 becomes 2, and returns to the word
		// index saved at pause.
		operateStatus = -operateStatus;
		currentIndex = resumeIndex;
		speechView.setCanScroll(false);
		CWLog.i("SpeechControler", "------resume operateStatus:" + operateStatus
				+ "    currentListenAndRepeatIndex:" + currentIndex);
		// Recording or playback states, or mode 2, clear the current sentence's grade and pause
		// playback.
		if ((operateStatus == 2 || operateStatus == 1)||operateStatus == -2||mode==2) {
			SpeechTextView speechTextView = speechView.getCurrentSpeech();
			if(speechTextView!=null)
				speechTextView.getSentence().setHasGrade(false);
			pausePlayback();
		} else if (operateStatus == 3) {

			SpeechTextView speechTextView = speechView.getCurrentSpeech();
			Sentence sentence = speechTextView.getSentence();
			// In status 3, a graded sentence whose result is showing is reset to blue and rebound
			// before play continues.
			if (sentence.hasGrade() && resultView.getVisibility() == View.VISIBLE) {
				sentence.setHasGrade(false);
				sentence.setTextColor(context.getResources().getColor(
						R.color.word_blue));
				speechTextView.bindSentence(sentence, resultView);
				speechTextView.setTextColor(context.getResources().getColor(
						R.color.word_blue));
			}
			notifyPlay();
		}
	}

	public void pauseEvaluate() {
		// The sign check stops a second pause from flipping the state back; 1 and 3 stop the
		// player, 2 cancels the engine, and 0 stays 0.
		if (operateStatus >= 0) {
			operateStatus = -operateStatus;
			if(operateStatus==-1||operateStatus==-3)
				AudioPlayer.getInstance().stop();
			else if(operateStatus==-2)
				evaluateEngine.cancel();
			speechView.setCanScroll(true);
			speechView.updatePauseState();
		}
	}

	public void stopAll() {
		// Status 5 makes PlayListener ignore every later non-cue playback completion.
		operateStatus = 5;
		AudioPlayer.getInstance().stop();
		notifyPlay();
		speechView.stopRecording();
		if(evaluateEngine!=null)
			evaluateEngine.stop();
		// Drops every runnable still queued on the handler so no step runs after stopping.
		handler.removeCallbacksAndMessages(null);
	}

	public void release() {
	}

	@Override
	public void onStart() {

	}

	@Override
	public void onVolume(int volume) {
		this.speechView.setRms(volume);
	}

	@Override
	public void onStop(final int status, final EvaluateResult evaluateResult) {
		// A missing result is reported as error -100 instead of a score.
		if (evaluateResult == null) {
			onError(-100);
			return;
		}
		float score = EvaluateUtils.normalizeScore(evaluateResult.getScore());
		evaluateResult.setScore(score);
		// Scoring is moved onto the handler thread, because this callback comes from the engine.
		handler.post(new ScoreResultRunnable(this, status, evaluateResult));
	}

	final AnswerRecorder recordWord(final int score,
			final boolean showScore) {
		// Uses currentIndex, so it returns null once the index has run past the last word.
		if (currentIndex >= wordDetails.size())
			return null;
		WordDetail wordDetail = wordDetails.get(currentIndex);
		File file = getWordAudioFile(wordDetail);
		return recordResult(score, file.getAbsolutePath(), showScore);
	}

	@Override
	public void onPageSelected(int index) {
		this.currentIndex = index;
	}

	private void compareWord(int id){
		// curMark is copied into lastMark by ReadPlayerTask 100 ms after the player reports it is
		// ready.
		curMark++;
		CWLog.i("SpeechControler", "comparison curMark:" + curMark);
		playRecord(id);
	}
	
	private void refreshAdapter(){
		if(listView!=null){
			// A fresh adapter is built on each call so the list shows the latest answers.
			listAdapter = new WordResultAdapter(this);
			listView.setAdapter(listAdapter);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		userClicked = true;
		// The row position is used directly as the recorder index.
		compareWord(position);
	}

}
