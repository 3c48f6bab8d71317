/*
 * Drives sentence-level listen-and-repeat. It loads sentences and their word lists into a
 * SentenceSpeechView, runs a PlayLoopThread through them, records each attempt to an MP3 named per
 * sentence, and turns scored recordings into WorkAnswers handed to the SpeechCallback. Controller
 * state such as operateStatus, currentIndex, recorders and workAnswers is shared with the loop
 * thread and the Runnables posted to handler. pause negates operateStatus and resume negates it
 * back, so a negative value marks an interrupted phase and its magnitude names the phase; 5 means
 * stopped. resultCallback is used without null checks, so it must be set before recording or
 * scoring starts.
 */
package com.caldario.epaper.modules.evaluate.speech;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.caldario.epaper.ResColor;
import com.caldario.epaper.modules.epaper.bean.Answer;
import com.caldario.epaper.modules.epaper.bean.WorkAnswers;
import com.caldario.epaper.modules.evaluate.bean.AnswerRecorder;
import com.caldario.epaper.modules.evaluate.bean.RepeatAnswerInfo;
import com.caldario.epaper.modules.evaluate.bean.Sentence;
import com.caldario.epaper.modules.evaluate.bean.SentencesDetail;
import com.caldario.epaper.modules.evaluate.bean.WordDetail;
import com.caldario.epaper.modules.me.bean.RequirementContent;
import com.caldario.epaper.util.StoragePaths;
import com.caldario.epaper.widget.evaluate.SentenceSpeechView;
import com.caldario.epaper.widget.evaluate.SpeechTextView;
import com.caldario.libs.audio.play.AudioPlayer;
import com.caldario.libs.audio.play.OnPlayListener;
import com.caldario.libs.oralevaluate.bean.EvaluateResult;
import com.caldario.libs.utils.CWLog;
import com.caldario.libs.utils.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SpeechController extends BaseSpeechController implements AdapterView.OnItemClickListener {

    /**
     * Only initializes the base; the public constructor then attaches the view and starts the
     * engine.
     */
    protected SpeechController(Context context) {
        super(context);
    }
    public ArrayList<Sentence> sentences = new ArrayList<Sentence>();
    Sentence currentSentence;
    private ListView listView;
    private ListAdapter listAdapter;
    SentenceSpeechView speechView;
    private boolean initialized;
    private boolean playing = false;
    private float maxScore;
    private int maxScoreIndex;
    private String textHash;
    private Thread playThread;
    long recordStartTime;
    int mode;
    int baseMode;
    boolean manualSelect;
    boolean playAllPending;
    SpeechCallback resultCallback;
    OnPlayListener playListener = new SpeechPlayListener(this);
    private RequirementContent requirement;
    public void setRequirement(RequirementContent requirementContent){
        this.requirement = requirementContent;
    }
    /**
     * The view must be non-null: the context is taken from it, and initContext calls initEngine
     * once here.
     */
    public SpeechController(SentenceSpeechView view) {
        this(view.getContext());
        this.speechView = view;
        initContext();
    }
    private void initContext() {
        this.context = speechView.getContext();
        initEngine();
    }


    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * Sets the current mode as well. playAll2 switches to baseMode + 2 and cancelPlayAll restores
     * baseMode; for example, baseMode 21 plays all in mode 23, which turns fill-blank display off.
     */
    public void setBaseMode(int mode) {
        this.baseMode = mode;
        setMode(mode);
    }

    /**
     * The file is named by the MD5 of the sentence id and text, so sentences with the same text get
     * separate files.
     */
    File getSentenceAudioFile(Sentence s) {
        // The directory depends on sessionId, so recordings from different sessions go to
        // different folders.
        return new File(StoragePaths.getAnswerMediaDir(sessionId), StringUtils.md5(s.getTextId() + s.getText()) + ".mp3");
    }

    final void startPromptAndRecord(int index) {
        // An index past the last sentence only logs. Otherwise the view reset is posted now and
        // the aside prompt after 1000 ms, so the reset runs first.
        if (index >= sentences.size()) {
            CWLog.i("SpeechControler", "开始录音提示音index >= sentences.size()======================");
            return;
        }
        handler.postDelayed(new PlayAsideRunnable(this), 1000L);
        handler.post(new ResetViewRunnable(this));
    }

    final void postRecordStep() {
        handler.post(new SentenceRecordRunnable(this));
    }

    final void stopRecord() {
        // Only during the recording phase (status 2) is the view emptied; the callback and engine
        // stop run in every case.
        if (operateStatus == 2) {
            speechView.showEmpty();
        }
        resultCallback.onEvaluateStopped();
        evaluateEngine.stop();
        CWLog.i("SpeechControler", "停止录音:stopRecord" + audioDuration);
    }

    final void playRecording(int index) {
        if (index >= recorders.size())
            return;
        playStatus = 4;
        speechView.showContent();
        CWLog.i("SpeechControler", "playRecord mp3");
        AnswerRecorder rtr = recorders.get(index);
        AudioPlayer.getInstance().play("file://" + rtr.getSoundUrl(), null);
        CWLog.i("SpeechControler", "播放录音playRecord mp3");
    }

    private void playSentence(int index4) {
        postPlaySentence(index4, true);
    }

    void postPlaySentence(int index4, boolean autoStart) {
        Sentence s = sentences.get(index4);
        handler.post(new PlayWordRunnable(this, s, autoStart));
    }

    /**
     * Resets all progress, including answers, recorders, cached and pending recorders, grades and
     * the index, sets totalWords to the sentence count, then starts a fresh loop via startPlaying,
     * whose result it returns.
     */
    public boolean useFallbackScore() {
        playing = false;
        AudioPlayer.getInstance().stop();
        restarted = true;
        manualSelect = false;
        CWLog.i("debug", "reStart");
        workAnswers.clear();
        currentIndex = 0;
        this.repeatMark = 0;
        totalWords = sentences.size();

        paused = false;
        recorders.clear();
        speechView.releaseHelper();
        if (cachedRecorders != null)
            cachedRecorders.clear();
        if (pendingRecorders != null)
            pendingRecorders.clear();
        operateStatus = 0;

        for (Sentence sentence : sentences) {
            sentence.setHasGrade(false);
        }

        if (speechView != null) {
            speechView.showAllSentences();
        }

        return startPlaying();
    }

    @Override
    public boolean isStopped() {
        // Status -4, a paused play-all, also counts as stopped.
        return super.isStopped() || operateStatus == -4;
    }

    /**
     * Plays the whole text from index 0 in mode baseMode + 2. With no thread yet, one is started;
     * otherwise status 4 is set and the waiting thread is woken. Before startPlaying has run, only
     * playAllPending records the request.
     */
    public void playAll2() {
        playing = true;
        if (!initialized) {
            playAllPending = true;
        }
        this.mode = baseMode + 2;
        currentIndex = 0;
        this.paused = true;
        if (this.mode == 23) {
            speechView.setFillblank(false);
        }
        if (playThread == null) {
            startPlayThread();
        } else {
            operateStatus = 4;
            notifyPlay();
            CWLog.i("SpeechControler", ":唤醒等待的线程：public void playAll() 从头到尾朗读");
        }
    }

    /**
     * Restores baseMode and sets status 1; pause then turns it into -1 and stops the audio player.
     */
    public void cancelPlayAll() {
        playing = false;
        verifyCurrentSentence();
        if (this.mode == 23) {
            speechView.setFillblank(true);
        }
        this.mode = baseMode;

        operateStatus = 1;
        pause();
    }

    final void verifyCurrentSentence() {
        if (currentSentence == null)
            return;
    }

    /**
     * Each call creates and starts a new PlayLoopThread and keeps only the newest in playThread.
     */
    private void startPlayThread() {
        playThread = new PlayLoopThread(this);
        playThread.start();
    }

    /**
     * Marks the controller initialized, which playAll2 checks, and always returns true.
     */
    public boolean startPlaying() {
        playing = false;
        initialized = true;
        operateStatus = 0;
        speechView.releaseHelper();
        startPlayThread();
        return true;
    }

    final void onOneComplete2() {
        notifyOneComplete(true);
    }

    /**
     * maxScore keeps the highest average seen so far. NotifyIndexRunnable is posted with the
     * current average and the refresh flag.
     */
    private void notifyOneComplete(final boolean isRefresh) {
        int score2 = averageScore();
        if (maxScore < score2) {
            maxScore = score2;
            CWLog.i("SpeechControler", "maxScoreIndex:" + maxScoreIndex);
        }
        CWLog.i("SpeechControler", "onOneComplete(final boolean isRefresh):");
        handler.post(new NotifyIndexRunnable(this, score2, isRefresh));
    }

    /**
     * Reports the last item without refresh, then posts PlayAgainRunnable.
     */
    final void onAllComplete2() {
        CWLog.i("SpeechControler", " onAllComplete():");
        notifyOneComplete(false);
        handler.post(new PlayAgainRunnable(this));
    }

    public void notifyAllComplete(boolean isFinish) {
        CWLog.i("SpeechControler", " onAllComplete():已跟读完所有，刷新UI");
        Answer answer = new Answer();
        // workMillis is a sum of milliseconds, sent as whole seconds by integer division; for
        // example, 12500 becomes 12.
        answer.setWorkLong(workMillis / 1000);
        resultCallback.onFinish(isFinish, answer, workAnswers, sessionId, averageScore());
        bindListAdapter();
    }

    private void bindListAdapter() {
        if (listView != null) {
            listAdapter = new SentenceAdapter(this);
            listView.setAdapter(listAdapter);
        }
    }

    /**
     * Flips the sign back, for example -3 to 3. In base mode the index returns to resumeIndex; in
     * play-all mode it is kept. Statuses 1, 2 and 4 reset the current sentence's grade and colour
     * and call pausePlayback, so currentSentence must be non-null. Status 3 replays the sentence
     * when baseMode is 1 and otherwise wakes the loop thread.
     */
    public void resume() {
        playing = false;
        skipped = false;
        if (speechView != null)
            speechView.showLoading();
        operateStatus = -operateStatus;
        if (this.mode == baseMode)
            currentIndex = resumeIndex;
        CWLog.i("SpeechControler", "------resume operateStatus:" + operateStatus + "    currentListenAndRepeatIndex:" + currentIndex);
        if (operateStatus == 2 || operateStatus == 1 || operateStatus == 4) {
            currentSentence.setHasGrade(false);
            currentSentence.setTextColor(context.getResources().getColor(ResColor.default_text_color));
            if (speechView != null) {
                SpeechTextView holder = speechView.findSpeechTextView(currentSentence);
                if (holder!= null) holder.setSentence(currentSentence);
            }
            pausePlayback();
        } else if (operateStatus == 3) {
            if (baseMode == 1) {
                playStatus = 3;
                playSentence(currentIndex);
            } else {
                notifyPlay();
                CWLog.i("SpeechControler", ":唤醒等待的线程：暂停后重新跟读");
            }
        }
    }

    public void pause() {
        playing = false;
        // Only non-negative statuses are flipped, so a second pause does not undo the first and
        // status 0 stays 0. Statuses -1, -3 and -4 stop audio, and -2 cancels the evaluation
        // engine.
        if (operateStatus >= 0) {
            operateStatus = -operateStatus;
            CWLog.i("SpeechControler", "------pause operateStatus:" + operateStatus + "    currentListenAndRepeatIndex:" + currentIndex);
            if (operateStatus == -1 || operateStatus == -3 || operateStatus == -4) {
                AudioPlayer.getInstance().stop();
            } else if (operateStatus == -2) {
                evaluateEngine.cancel();
            }
            speechView.showLoading();
        }
    }

    public void stop2() {
        CWLog.i("SpeechControler", "stop2 operateStatus:" + operateStatus);

        // Status 5 is set before notifyPlay, so the woken thread sees the stop and exits without
        // reporting completion.
        operateStatus = 5;
        CWLog.i("SpeechControler", "AudioPlayer.getInstance().stop();播放停止");
        AudioPlayer.getInstance().stop();
        speechView.showEmpty();
        notifyPlay();
        CWLog.i("SpeechControler", ":唤醒等待的线程：停止跟读");

        if (evaluateEngine != null) {
            evaluateEngine.stop();
        }
    }

    public void clearPendingCallbacks() {
        if (evaluateEngine != null) {
        }
        // Drops every Runnable and message still queued on handler, including delayed prompt
        // steps.
        handler.removeCallbacksAndMessages(null);
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    public void setResultCallback(SpeechCallback resultCallback) {
        this.resultCallback = resultCallback;
    }

    public void setListView(ListView listView) {
        this.listView = listView;
        if (listView != null) {
            listView.setOnItemClickListener(this);
        }
    }

    public boolean loadSentences(List<SentencesDetail> sens, String content, String sessionId, ImageView leftImg, long endLeftTime, boolean keepSentences) {
        textHash = StringUtils.md5(content);
        if (!TextUtils.isEmpty(sessionId))
            this.sessionId = sessionId;
        if (sentences == null)
            sentences = new ArrayList<Sentence>();

        for (SentencesDetail sen : sens) {
            Sentence sentence = new Sentence();
            sentence.setTextId(sen.getVersionId());
            String name = sen.getName().trim();
            sentence.setText(name);
            sentence.setSentenceMp3(sen.getAudioUrl());
            String pureName = EvaluateUtils.removeBraces(name);
            pureName = EvaluateUtils.stripPunctuation(pureName);
            String[] chs = pureName.split(" |…");
            List<WordDetail> wordDetails = new ArrayList<WordDetail>();
            for (String word : chs) {
                WordDetail wordDetail = new WordDetail();
                wordDetail.setText(word);
                wordDetail.setColor(context.getResources().getColor(ResColor.default_text_color));
                wordDetails.add(wordDetail);
            }
            sentence.setWords(wordDetails);
            if (keepSentences) {
                sentences.add(sentence);
            }
        }
        // totalWords counts sentences, including any loaded earlier, not words.
        totalWords = sentences.size();
        if (speechView != null) {
            // Mode 21 turns on fill-blank display.
            speechView.setFillblank(mode == 21);
            speechView.setSentences(sentences, leftImg, endLeftTime);
        }
        return true;
    }

    final void onWordComplete(int index) {
        // The -1 score is sent before the index check, so it is sent even for index -1.
        resultCallback.onScoreChanged(-1.0F);
        if (index == -1)
            return;
        AnswerRecorder recorder = recorders.get(index);
        CWLog.i("SpeechControler", "onOneWordComplete transcoding:" + recorder.getSoundUrl());
        recorder.setUsetime(System.currentTimeMillis() - recordStartTime);
        recordAnswer(recorder, index);
    }

    private void recordAnswer(AnswerRecorder recorder, int index) {
        String textId = sentences.get(index).getTextId();
        WorkAnswers workAnswers2 = new WorkAnswers();
        workAnswers2.setVersionId(textId);
        // Looks for an existing answer for this sentence using a probe that carries only the
        // version id. Only a strictly higher score replaces it: with 80 stored, 75 or 80 returns
        // here and 90 replaces it.
        int existsIndex = workAnswers.indexOf(workAnswers2);
        if (existsIndex != -1) {
            WorkAnswers recordedAnswers = workAnswers.get(existsIndex);
            float existsScore = recordedAnswers.getScore();
            if (!(existsScore < recorder.getScore()))
                return;
            workAnswers.remove(existsIndex);
        }

        workAnswers2 = new WorkAnswers<RepeatAnswerInfo>();
        workAnswers2.setVersionId(textId);
        workAnswers2.setScore(recorder.getScore());
        workAnswers2.setAssess(4);
        List<RepeatAnswerInfo> answerInfos = new ArrayList<RepeatAnswerInfo>();
        RepeatAnswerInfo answerInfo = new RepeatAnswerInfo();
        answerInfo.setWord(sentences.get(index).getText());
        String soundUrl = recorder.getSoundUrl();
        if (!TextUtils.isEmpty(soundUrl)) {
            File recordFile = new File(soundUrl);
            if (recordFile != null && recordFile.exists()) {
                soundUrl = "media" + File.separator + recordFile.getName();
                answerInfo.setAudioUrl(soundUrl);
            }
        }
        answerInfo.setReadTimes(requirement == null ? 1 : requirement.getReadtimes());
        answerInfo.setAudioDuration(audioDuration);
        // Use times are summed here for the work length reported by notifyAllComplete.
        workMillis += (int) recorder.getUsetime();

        answerInfos.add(answerInfo);
        workAnswers2.setAnswers(answerInfos);
        workAnswers.add(workAnswers2);
        // Each call hands the callback the whole answer list and recorder list, not just this
        // answer.
        resultCallback.onAnswersReady(workAnswers, recorders, sessionId);
        resultCallback.onSentencesLoaded(sentences);
    }

    final boolean isWordMode() {
        return baseMode == 21;
    }

    public void updateCurrentSpeech(boolean allowPlay) {
        if (speechView != null)
            speechView.renderSentences(currentIndex, allowPlay, false, playing);
    }

    final AnswerRecorder startRecord(int trials, boolean first) {
        CWLog.d("SpeechControler", "sentences=" + sentences);
        CWLog.d("SpeechControler", "currentListenAndRepeatIndex=" + currentIndex + " sentences.size=" + sentences.size());
        // Returns null once currentIndex is past the last sentence; trials and first pass through
        // to recordResult.
        if (currentIndex >= sentences.size()) {
            return null;
        }
        File soundFile = getSentenceAudioFile(sentences.get(currentIndex));
        return recordResult(trials, soundFile.getAbsolutePath(), first);
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onVolume(int volume) {

    }

    @Override
    public void onStop(int code, EvaluateResult result) {

        CWLog.i("SpeechControler", "评测结束   ======" + (result == null ? "null" : String.valueOf(result.getScore())) + "#########################+++++++++++++++++++++++++ ");
        // A null result becomes error -100. Otherwise the score is normalized before
        // SentenceScoreRunnable is posted with the code.
        if (result == null) {
            onError(-100);
            CWLog.i("SpeechControler", "评测错误  结果为空=onError(-100)");
        } else {
            float score = result.getScore();
            float normalized = EvaluateUtils.normalizeScore(score);
            result.setScore(normalized);
            handler.post(new SentenceScoreRunnable(this, result, code));
        }

    }

    private void onItemSelected(int index) {
        // Each tap increments curMark, then replays that sentence's recording if one exists.
        this.curMark++;
        playRecording(index);

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // manualSelect stays true until useFallbackScore clears it.
        manualSelect = true;
        onItemSelected(position);
    }
}
