/*
 * Base for speech drill controllers. It implements OnEvaluateListener for the YZSEngine built in
 * initEngine and keeps each item's best score in recorders, indexed by currentIndex. A thread
 * blocked in waitPlay is woken by notifyPlay on the controller's own monitor, so UI-side callbacks
 * can release it. operateStatus carries the shared state: -1, -2 and -3 mean stopped, 3 means
 * feedback audio is playing, and 5 follows an audio-device error. Every evaluation error except
 * code 7 is turned into a random passing score and delivered through onStop with code -2.
 */
package com.caldario.epaper.modules.evaluate.speech;

import android.content.Context;
import android.os.Handler;

import com.caldario.epaper.R;
import com.caldario.epaper.modules.epaper.bean.WorkAnswers;
import com.caldario.epaper.modules.evaluate.bean.AnswerRecorder;
import com.caldario.epaper.modules.evaluate.bean.RepeatAnswerInfo;
import com.caldario.libs.audio.play.AudioPlayer;
import com.caldario.libs.oralevaluate.IEvaluateEngine;
import com.caldario.libs.oralevaluate.OnEvaluateListener;
import com.caldario.libs.oralevaluate.bean.EvaluateResult;
import com.caldario.libs.oralevaluate.yunzhisheng.YZSEngine;
import com.caldario.libs.utils.CWLog;
import com.caldario.mobilelib.callback.RequestCallback;
import com.caldario.mobilelib.activity.AppPaths;
import com.caldario.mobilelib.widget.MessageDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.UUID;

public abstract class BaseSpeechController implements OnEvaluateListener {

	protected IEvaluateEngine evaluateEngine;
	/**
	 * new Handler() binds to the constructing thread's Looper, so build the controller on a looper
	 * thread for showToast posts to reach the UI.
	 */
	protected Handler handler = new Handler();
	private File cacheDir = AppPaths.getAudioDir();

	
	protected Context context;


	protected int operateStatus = 0;

	protected int repeatCount;
	protected long audioDuration;
	protected int repeatMark;


	protected int playStatus;
	public int currentIndex; //当前正在评测答案序列
	public int resumeIndex; //每次暂停后的恢复点
	protected int totalWords;

	protected boolean restarted;
    protected int workMillis = 0;

	public ArrayList<AnswerRecorder> recorders;

	protected List<AnswerRecorder> cachedRecorders, pendingRecorders;

	public ArrayList<WorkAnswers<RepeatAnswerInfo>> workAnswers = new ArrayList<WorkAnswers<RepeatAnswerInfo>>();

	protected boolean autoReplay = false;
	protected boolean enabled = true;
	protected boolean paused;
	public String sessionId = UUID.randomUUID().toString();
	public boolean skipped;
	protected boolean lowScoreFirst;
	protected int curMark;
	protected int lastMark;
	protected int delayMs;
	private boolean waiting;

	protected BaseSpeechController(Context context) {
		super();
		this.context = context;
		// Starts at 1000 ms; setDelayMs can change it.
		delayMs = 1000;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public void setAutoReplay(boolean autoReplay) {
		this.autoReplay = autoReplay;
	}

	public void showFeedbackDialog(final RequestCallback callback) {

		final MessageDialog dialog = new MessageDialog(context);
		// The dialog cannot be cancelled, so the user must pick one of the two buttons.
		dialog.setCancelable(false);
		dialog.setMessage(R.string.error_audio_file_not_exist);
		dialog.setPositiveButton("反馈问题", new FeedbackClickListener(this, dialog, callback));
		dialog.setNegativeButton("学习下一个", new NextClickListener(this, callback));
		dialog.show();

	}

	protected void initEngine() {
		evaluateEngine = new YZSEngine(context);

		evaluateEngine.setEvaluateListener(this);
	}

	protected void pausePlayback() {
		// paused is set inside the same flow before notifyPlay, so a thread released from waitPlay
		// already sees it.
		paused = true;
		notifyPlay();
	}

	public boolean isStopped() {
		return operateStatus == -3
				|| operateStatus == -1
				|| operateStatus == -2;
	}

	public void setRepeatCount( int repeatCount) {
		this.repeatCount = repeatCount;
	}


	public void setDelayMs(int delayMs) {
		this.delayMs = delayMs;
	}

	public void showToast(final int resId) {
		handler.post(new ErrorToastTask(this, resId));
	}


	public void waitPlay() {
		CWLog.d("SpeechControler", "wait playWait：" + waiting);
		// The waiting flag lets notifyPlay skip notify when nobody waits; a notifyPlay made before
		// this point does nothing and does not release a later wait.
		synchronized (this) {
			try {
				waiting = true;
				// wait releases the monitor until notify. An interrupt is only logged and then
				// treated like a wake-up.
				wait();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			waiting = false;
		}
	}

	public void notifyPlay() {
		CWLog.d("SpeechControler", "notify playWait：" + waiting);
		synchronized (this) {
			// notify wakes a single waiting thread.
			if (waiting)
				notify();
		}
	}


	/**
	 * Null entries add nothing but still count in size, so scores 80, 60 and null give 140/3,
	 * which truncates to 46. An empty list gives 0/0 as a float, which is NaN, and the int cast
	 * turns that into 0.
	 */
	public int averageScore() {
		int size = recorders.size();
		float total = 0;
		for (AnswerRecorder recorder : recorders) {
			if (recorder == null)
				continue;
			total += recorder.getScore();
		}
		return (int) (total / size);
	}

	protected void playScoreFeedback(float score) {
		// Sets the status before playback starts, so listeners see the feedback state from the
		// first callback.
		operateStatus = 3;
		playStatus = 5;
		int id;
		// Score bands: below 20 low, 20 to under 58 fair, 58 to under 70 good, 70 to under 80
		// great, 80 and above excellent. For example, 65 picks a random good clip.
		if (score < 20) {
			// The fixed a_level3 clip plays only while lowScoreFirst is set; the flag is then
			// cleared, so the next low score gets a random low clip.
			if (lowScoreFirst)
				id = R.raw.a_level3;
			else
				id = EvaluateUtils.randomIcon(EvaluateUtils.lowIcons);
			lowScoreFirst = false;
		} else if (score >= 20 && score < 58) {
			id = EvaluateUtils.randomIcon(EvaluateUtils.fairIcons);
		} else if (score >= 58 && score < 70) {
			id = EvaluateUtils.randomIcon(EvaluateUtils.goodIcons);
		} else if (score >= 70 && score < 80) {
			id = EvaluateUtils.randomIcon(EvaluateUtils.greatIcons);
		} else {
			id = EvaluateUtils.randomIcon(EvaluateUtils.excellentIcons);
		}
		AudioPlayer
				.getInstance()
				.play(
						id,
						context,
						"pcm");

	}

	public AnswerRecorder recordResult(final int score,
			final String soundUrl, boolean showScore) {
		CWLog.i("SpeechControler", "currentListenAndRepeatIndex:" + currentIndex
				+ "     size:" + recorders.size());
		AnswerRecorder answerRecorder = null;
		// If the index is past the end, nothing is stored and null is returned, but feedback still
		// plays when showScore is true.
		if (currentIndex < recorders.size()) {
			answerRecorder = recorders.get(currentIndex);
			// An equal score also takes the newer recording. A stored 70 against a new 65 keeps 70
			// and its sound.
			if (answerRecorder.getScore() <= score) {
				answerRecorder.setScore(score);
				answerRecorder.setSoundUrl(soundUrl);
			}
			CWLog.i("debug",
					"onEvaluated transcoding:" + answerRecorder.getSoundUrl()
							+ "    currentListenAndRepeatIndex:"
							+ currentIndex);
		}
		if (showScore)
			playScoreFeedback(score);
		return answerRecorder;
	}

	@Override
	public void onInit(int status) {

	}

	@Override
	public void onError(int error) {
		CWLog.e("debug", "onError:" + error);
		// Code 7 is the only case that differs: it shows a toast, sets operateStatus 5, which
		// isStopped does not treat as stopped, and wakes the waiting thread. Codes 1 to 6 and
		// every other code use the fallback score.
		switch (error) {
		case 1:
			useFallbackScore();
			break;
		case 2:
			useFallbackScore();
			break;
		case 3:
			useFallbackScore();
			break;
		case 4:
			useFallbackScore();
			break;
		case 5:
			useFallbackScore();
			break;
		case 6:
			useFallbackScore();
			break;
		case 7:
			showToast(R.string.evaluate_audio_device);
			operateStatus = 5;
			notifyPlay();
			break;
		default:
			useFallbackScore();
		}
	}

	// Scores the attempt with a random value between 50 and 79 when evaluation fails
	private void useFallbackScore() {
		Random r = new Random();
		// nextInt(30) yields 0 to 29, so the score is 50 to 79. It always lands in the fair, good
		// or great band and never below 20 or at 80 or above.
		int score = 50 + r.nextInt(30);
		EvaluateResult result = new EvaluateResult();
		result.setScore(score);
		// The result carries an empty word list rather than null.
		result.setWords(new ArrayList<>());
		// The fallback goes through the same onStop path as a finished evaluation, tagged with
		// code -2.
		onStop(-2, result);
	}

}
