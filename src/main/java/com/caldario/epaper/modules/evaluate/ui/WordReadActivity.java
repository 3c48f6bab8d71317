/*
 * Word-reading evaluation screen. loadData creates the evaluator. If a local answer folder exists
 * for the saved work UUID, it walks a callback chain (local records, saved answers, word list)
 * before startEvaluation and showWord. Otherwise it saves empty records and fetches the words
 * directly. playRecording chooses start, restart, resume or pause from the tag on allOrPauseButton
 * and the speech engine flag, while SpeechCallback events update progress, button state and the
 * final result. The package's callbacks and tasks read and write words, evaluator and wordIndex.
 */
package com.caldario.epaper.modules.evaluate.ui;

import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.caldario.epaper.LayoutIds;
import com.caldario.epaper.ResourceIds;
import com.caldario.epaper.StringResourceIds;
import com.caldario.epaper.modules.epaper.bean.Answer;
import com.caldario.epaper.modules.epaper.bean.WorkAnswers;
import com.caldario.epaper.modules.epaper.api.EpaperRequestManager;
import com.caldario.epaper.modules.evaluate.bean.AnswerRecorder;
import com.caldario.epaper.modules.evaluate.bean.RepeatAnswerInfo;
import com.caldario.epaper.modules.evaluate.bean.Sentence;
import com.caldario.epaper.modules.evaluate.bean.WordDetail;
import com.caldario.epaper.modules.evaluate.speech.ListenRepeatController;
import com.caldario.epaper.modules.evaluate.speech.SpeechCallback;
import com.caldario.epaper.util.ImageDisplayConfig;
import com.caldario.epaper.util.StoragePaths;
import com.caldario.epaper.widget.evaluate.UnitSpeechView;
import com.caldario.libs.utils.CWLog;
import com.caldario.libs.utils.CWSys;
import com.caldario.mobilelib.activity.DelayedTaskScheduler;
import com.caldario.mobilelib.widget.MessageDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class WordReadActivity extends BaseSpeechActivity implements SpeechCallback {
    private UnitSpeechView speechView;
    private TextView scoreView;
    private ListView resultList;
    /**
     * Created with the activity, so posted ProgressUpdateTask instances run on the thread that
     * built it.
     */
    private Handler handler = new Handler();

    /**
     * Filled by WordDetailsCallback, and null until a word fetch succeeds.
     */
    List<WordDetail> words;
    /**
     * onScoreChanged increments it and wraps it back to 0 after it passes the word count.
     */
    int wordIndex = 0; // 应该显示的词汇, 评测正在显示的词汇是currentIndex+1
    /**
     * Created in showNoClassDialog from loadData. onResume and onDestroy check for null before
     * using it.
     */
    ListenRepeatController evaluator;

    @Override
    protected int setView() {
        return LayoutIds.word_read;
    }

    @Override
    protected void preCreate() {
        super.preCreate();
    }

    @Override
    protected void findViews() {
        super.findViews();

        speechView = (UnitSpeechView) findViewById(ResourceIds.unitSpeech);
        scoreView = (TextView) findViewById(ResourceIds.tv_show_score);
        resultList = (ListView) findViewById(ResourceIds.resultList);

        allOrPauseButton.setText(StringResourceIds.repeat_read_btn_pause);
        // The button stays hidden until a later state change shows it.
        allOrPauseButton.setVisibility(View.GONE);
    }

    @Override
    protected void init() {
        super.init();

        // The title is the name of the resource at the selected position in the module's list.
        setTitleText(module.getResourceList().get(position)
                .getResourceName());
        setGoBackListener(new WordBackListener(this));
    }

    private void showNoClassDialog() {
        // Only builds the evaluator over the speech view; the words are given to it later in
        // startEvaluation.
        evaluator = new ListenRepeatController(speechView);
    }

    void startEvaluation(String remoteCachedKey) {
        // 初始状态(单词评测的默认状态)
        int type = getIntent().getIntExtra(
                "INTENT_FLAG_TYPE", 1);
        // The mode comes from the INTENT_FLAG_TYPE extra, which defaults to 1 when the intent
        // lacks it.
        evaluator.setMode(type);
        evaluator.setAutoReplay(isPlayBackAudio);
        evaluator.setEnabled(isAssess);
        // WordDetailsCallback calls this only when words is non-empty, so the evaluator always
        // receives at least one word here.
        evaluator.loadWords(words, stateImage, scoreView, remoteCachedKey, getUserInfoBase().getUserId());
        evaluator.setCallback(this);
        evaluator.setListView(resultList);
        evaluator.setRepeatCount(1000);
        evaluator.setDelayMs(1000);
        // The content key is the selected resource's version id, which ties saved answers to that
        // resource.
        evaluator.setContentKey(module.getResourceList().get(position).getVersionId());
        evaluator.setRequirement(requirementContent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (evaluator != null) {
            // The current isPlayBackAudio and isAssess values are reapplied each time the screen
            // resumes.
            evaluator.setAutoReplay(isPlayBackAudio);
            evaluator.setEnabled(isAssess);
        }
    }

    /**
     * 点击返回按钮
     */
    @Override
    public void goBack() {
        if (isSlidUp) {
            // With the result panel up, back slides it down and then triggers goBackText's click.
            slideDown(resultContainer);
            goBackText.performClick();
        } else {
            CWLog.d("WordReadActivity", "isLearn=" + isFinished);
            // playRecording sets isFinished once a session has started, so a started session asks
            // for confirmation instead of closing.
            if (isFinished) {
                showSubmitSuccessDialog();
            } else {
                finish();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only a started session whose evaluator has not stopped gets its timer stopped and
        // evaluation paused.
        if (isFinished && !evaluator.isStopped()) {
            stopTimer();
            pauseEvaluation();

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is stopped in every case. The evaluator is stopped before it is released.
        stopTimer();
        if (evaluator != null) {
            evaluator.stopEvaluate();
            evaluator.release();
        }
    }

    @Override
    protected void loadData() {
        showNoClassDialog();
        // With no stored UUID, a fresh random one is used; its folder normally does not exist, so
        // the new-session branch runs.
        String taskId = CWSys.getSharedString(workUuidKey(),
                UUID.randomUUID().toString());

        String answersPath = StoragePaths.getAnswersDir() + File.separator + taskId;
        if (new File(answersPath).exists()) {
            // The resume chain runs LocalAnswersCallback, then RemoteAnswersCallback, then
            // fetchWords with the saved answer count.
            loadWorkRecord(new LocalAnswersCallback(this, taskId));
        } else {
            // A new session first saves empty records with a count of 0, then fetches the words
            // from position 0.
            saveRecords(null, null, null, 0);
            fetchWords(null, 0);
        }
    }

    void loadCachedAnswers(String remoteCacheKey) {
        // RemoteAnswersCallback restores the answers and hands their count to fetchWords as the
        // start position.
        loadAnswerRecord(new RemoteAnswersCallback(this, remoteCacheKey));
    }

    /**
     * 确认退出
     */
    private void showSubmitSuccessDialog() {
        if (!evaluator.isStopped()) {
            // An unstopped session goes through playRecording first; with the pause tag set, that
            // stops the timer and pauses before the dialog appears.
            playRecording(true);
        }
        MessageDialog dialog = new MessageDialog(this);
        dialog.setMessage(StringResourceIds.confirm_back_work);
        dialog.setNegativeButton(android.R.string.cancel, null);
        // OK is handled by ConfirmBackListener, and cancel has no listener, so it only closes the
        // dialog.
        dialog.setPositiveButton(android.R.string.ok, new ConfirmBackListener(this));
        dialog.show();
    }

    void showWord(int position) {
        speechView.setVisibility(View.VISIBLE);
        // Progress is currentIndex + 1, capped at the word count; for example, currentIndex 9 with
        // 10 words shows 10 of 10.
        int posTemp = evaluator.currentIndex + 1;
        showScore(posTemp > words.size() ? words.size() : posTemp, words.size());
        // A start position at or past the word count means every word already has a saved answer,
        // so the answer is submitted at once.
        if (position >= words.size()) {
            evaluator.submitAnswer(false);
        }
    }

    public void fetchWords(String remoteCacheKey, final int index) {
        // The word file path comes from the selected resource, and the parsed list goes to
        // WordDetailsCallback with the start index.
        final String strURL = StoragePaths.getDataPath(module.getResourceList().get(position).getResourceFile());
        EpaperRequestManager.getInstance().fetchTyped(strURL, new WordDetailsTypeToken(this).getType(), new WordDetailsCallback(this, remoteCacheKey, index));
    }

    private void pauseEvaluation() {
        if (!evaluator.isStopped()) {
            evaluator.pauseEvaluate();
            showPlayHiddenState();
        }
    }

    @Override
    public void playRecording(boolean isAuthorized) {
        // The init tasks set selectedIndex to 1 or 2. A value of 0 or a null evaluator shows the
        // initing alert; 2 shows the failure alert and schedules a fresh init with delay 10; 1
        // proceeds.
        if (evaluator == null || ImageDisplayConfig.selectedIndex == 0) {
            showToastAlert(StringResourceIds.initing_yzs);
        } else if (ImageDisplayConfig.selectedIndex == 2) {
            showToastAlert(StringResourceIds.speek_init_status_failure);
            DelayedTaskScheduler.getInstance().schedule(new SpeechInitTask(this), 10);
        } else {
            // Marks the session as started, which goBack and onPause read.
            isFinished = true;
            // The button tag chooses the action. A null tag starts for the first time, "restart"
            // restarts, a tag for which isTagTrue is false resumes, and any other tag pauses.
            if (allOrPauseButton.getTag() == null) {
                elapsedTime = 0; // 重置时间
                startTimer();
                evaluator.startThread();
                showPauseButton();
            } else if ("restart".equals(allOrPauseButton.getTag())) {
                elapsedTime = 0; // 重置时间
                startTimer();
                restartEvaluation();
            } else if (!isTagTrue(allOrPauseButton)) {
                // A resume keeps the accumulated elapsedTime and only starts the timer again.
                startTimer();
                evaluator.resume();
                int index = evaluator.currentIndex + 1;
                // After a resume, progress is redrawn with the same cap at the word count.
                showScore(index > words.size() ? words.size() : index, words.size());
                showPauseButton();
            } else {
                stopTimer();
                pauseEvaluation();
            }
        }
    }

    private void restartEvaluation() {
        evaluator.reStart();
        showPauseState();
    }

    @Override
    public void finishRepeatRead() {
        super.finishRepeatRead();
        // The new UUID becomes both the evaluator's session id and taskId, and it is saved under
        // workUuidKey so a later loadData picks it up.
        evaluator.sessionId = taskId = UUID.randomUUID().toString(); // 重新生成新的key
        CWSys.setSharedString(workUuidKey(), taskId);
        // wordIndex restarts at 0 along with the evaluation.
        wordIndex = 0;
        restartEvaluation();
        slideDown(resultContainer);
    }

    // 评测完毕, showResult
    @Override
    public void onFinish(boolean isQuestionSelected, Answer answer, List<WorkAnswers<RepeatAnswerInfo>> workAnswers, String taskId, int actualScore) {
        showRestartState();
        showResult(actualScore, isQuestionSelected);
        this.answer = answer;
        // The stored answer carries the actual score passed in, matching what showResult
        // displayed.
        this.answer.setActualScore(actualScore);
        this.workAnswers = workAnswers;
        this.taskId = taskId;
    }

    @Override
    public void onScoreChanged(float percent) {
        wordIndex++;
        // With 3 words, successive calls set wordIndex to 1, 2, 3 and then back to 0.
        if (wordIndex > words.size()) {
            wordIndex = 0;
        }
        // The redraw is posted to the handler rather than run inline, so it runs on the handler's
        // thread.
        handler.post(new ProgressUpdateTask(this));
    }

    @Override
    public void onStateChanged(boolean isRecording, boolean isQuestionSelected) {
        // While recording, progress and the pause button are shown; otherwise the play state is
        // restored.
        if (isRecording) {
            // 显示当前评测进度
            int index = evaluator.currentIndex + 1;
            showScore(index > words.size() ? words.size() : index, words.size());
            showPauseButton();
        } else {
            showPlayHiddenState();
        }
    }

    @Override
    public void onAnswersReady(ArrayList<WorkAnswers<RepeatAnswerInfo>> answers, ArrayList<AnswerRecorder> timeRanges, String contentKey) {
        // The total word count is passed to saveRecords along with the answers, timing ranges and
        // content key.
        saveRecords(answers, timeRanges, contentKey, words.size());
    }

    @Override
    public void onEvaluateStart() {
    }

    @Override
    public void onEvaluateReset() {
        super.onEvaluateReset();
    }

    @Override
    public void onEvaluateStopped() {
        super.onEvaluateStopped();
    }

    // 不需要实现
    @Override
    public void onSentencesLoaded(ArrayList<Sentence> sentences) {

    }
}
