/*
 * Provides the shared screen logic for speech-repeat activities. It reads the task context from
 * the launching Intent, sends the common buttons to one click handler, and shows the scores and
 * result panels that subclasses drive through playRecording and goBack. Progress is stored under
 * cache keys built from downloadInfo, module, position and workId, plus per-user preference keys,
 * so saving, clearing and the resume dialog all depend on the fields set in preCreate. A wake lock
 * is held between onResume and onPause. A Timer ticks each second, and the elapsed time is saved
 * with the records and sent on submission.
 */
package com.caldario.epaper.modules.evaluate.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.PowerManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldario.epaper.AnimRes;
import com.caldario.epaper.DotDrawableResources;
import com.caldario.epaper.DrawableIds;
import com.caldario.epaper.LayoutIds;
import com.caldario.epaper.RawIds;
import com.caldario.epaper.ResColor;
import com.caldario.epaper.ResourceIds;
import com.caldario.epaper.StringResourceIds;
import com.caldario.epaper.StyleIds;
import com.caldario.epaper.application.EApplication;
import com.caldario.epaper.modules.epaper.api.EpaperRequestManager;
import com.caldario.epaper.modules.epaper.bean.Answer;
import com.caldario.epaper.modules.epaper.bean.Module;
import com.caldario.epaper.modules.epaper.bean.WorkAnswers;
import com.caldario.epaper.modules.evaluate.bean.AnswerRecorder;
import com.caldario.epaper.modules.evaluate.bean.RepeatAnswerInfo;
import com.caldario.epaper.modules.evaluate.speech.EvaluateUtils;
import com.caldario.epaper.modules.me.bean.RequirementContent;
import com.caldario.epaper.modules.me.helper.ActivityNavigator;
import com.caldario.epaper.util.PreferenceStore;
import com.caldario.epaper.util.StoragePaths;
import com.caldario.epaper.util.download.DownloadInfo;
import com.caldario.epaper.widget.evaluate.RippleLayout;
import com.caldario.libs.audio.play.AudioPlayer;
import com.caldario.libs.utils.CWSys;
import com.caldario.mobilelib.callback.RequestCallback;
import com.caldario.mobilelib.bean.UserInfoBase;
import com.caldario.mobilelib.ui.BaseActivity;
import com.caldario.mobilelib.widget.MessageDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public abstract class BaseSpeechActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Zero means no accepted click yet. Only the all_or_pause throttle in onClick reads or updates
     * it.
     */
    private long lastClickTime;// 立即上一次的点击时间(毫秒)

    /**
     * Written under timeKey by saveRecords and sent as the work length by submitWork. clearRecords
     * resets the stored value to zero but leaves this field alone.
     */
    protected int elapsedTime;
    protected Timer timer;
    /**
     * Lets stopTimer cancel only a timer that was started and has not been cancelled yet.
     */
    protected boolean isTimerRunning;

    protected int position;
    /**
     * Both values are reloaded from per-user preferences on every onResume, with defaults false
     * and true.
     */
    protected boolean isPlayBackAudio = false, isAssess = true;
    /**
     * workId stays "0" unless the Intent carries a non-empty id. It is part of every cache key, so
     * changing it changes which saved progress is found.
     */
    protected String workId = "0", taskId, workContent;
    protected DownloadInfo downloadInfo;
    protected Module module;
    protected RequirementContent requirementContent;
    protected String checkedResource;
    /**
     * submitWork dereferences answer, so a subclass must assign it before a submission can run.
     */
    protected Answer answer;
    protected List<WorkAnswers<RepeatAnswerInfo>> workAnswers;

    protected ViewGroup resultContainer;
    protected TextView backButton;
    protected TextView allOrPauseButton;
    protected TextView repeatCountText;
    protected ImageView stateImage;
    protected ImageView settingImage;
    protected boolean isRecording;
    /**
     * Set to true by finishRepeatRead and back to false by showResult.
     */
    public boolean isFinished;
    /**
     * True while the result panel is slid up. The back button reads it to choose between the
     * confirm dialog and goBack.
     */
    protected boolean isSlidUp;
    /**
     * Defaults to -1 when the extra is missing. It is sent as the work type.
     */
    private int serviceId;
    /**
     * May be null from the Intent. submitWork then fills it from the application's default class
     * when one exists.
     */
    private String classId;

    protected Button speechAgainButton;
    protected Button submitWorkButton;
    private TextView resultScore;
    private TextView resultText;
    private ViewGroup scoreContainer;
    protected float scoreRatio;
    private Animation slideDownAnimation;
    private Animation slideUpAnimation;
    private RippleLayout rippleLayout;
    protected TextView goBackText;
    private UserInfoBase userInfo;

    private PowerManager.WakeLock wakeLock;

    @Override
    protected void preCreate() {
        super.preCreate();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Without an Intent every field keeps its declared default, including workId "0" and
        // position 0.
        Intent intent = getIntent();
        if (intent != null) {
            downloadInfo = (DownloadInfo) intent
                    .getSerializableExtra("INTENT_FLAG_DOWNLOAD_INFO");
            module = (Module) intent.getSerializableExtra("INTENT_FLAG_OBJ");
            requirementContent = (RequirementContent) intent
                    .getSerializableExtra("INTENT_FLAG_REQU_CONTENT");
            checkedResource = intent.getStringExtra("INTENT_FLAG_CHECKED_RESOURCE");
            position = intent.getIntExtra("INTENT_FLAG_POSITION", 0);
            String loadWorkId = intent
                    .getStringExtra("INTENT_FLAG_WORK_ID");
            classId = intent.getStringExtra("INTENT_FLAG_CLASS_ID");
            workContent = intent.getStringExtra("INTENT_FLAG_WORK_CONTENT");
            // Reads from getIntent() again, which returns the same Intent as the local variable.
            serviceId = getIntent().getIntExtra("INTENT_FLAG_SERVICE_ID", -1);
            // A null or empty extra keeps the default "0".
            if (!TextUtils.isEmpty(loadWorkId)) {
                workId = loadWorkId;
            }
        }
    }

    @Override
    protected void findViews() {
        // The casts must match the widget types in the layout, or lookup fails with
        // ClassCastException.
        resultContainer = (ViewGroup) findViewById(ResourceIds.resultContainer);
        goBackText = (TextView) findViewById(ResourceIds.tv_go_back);
        submitWorkButton = (Button) findViewById(ResourceIds.speech_submit_work);
        speechAgainButton = (Button) findViewById(ResourceIds.speechAgain);
        scoreContainer = (ViewGroup) findViewById(ResourceIds.result_score_container);
        resultScore = (TextView) findViewById(ResourceIds.resultScore);
        resultText = (TextView) findViewById(ResourceIds.resultText);
        backButton = (TextView) findViewById(ResourceIds.repeat_read_btn_back);
        rippleLayout = (RippleLayout) findViewById(ResourceIds.ripple_view);
        allOrPauseButton = (TextView) findViewById(ResourceIds.all_or_pause);
        stateImage = (ImageView) findViewById(ResourceIds.state_img);
        settingImage = (ImageView) findViewById(ResourceIds.btn_repeat_read_setting);
        repeatCountText = (TextView) findViewById(ResourceIds.btn_repeat_read_no);
    }

    /**
     * Overridable hook. The base version starts the ripple, and onEvaluateStopped stops it. Both
     * play-state methods below call onEvaluateStopped.
     */
    protected void onEvaluateReset() {
        rippleLayout.startRipple();
    }

    protected void onEvaluateStopped() {
        rippleLayout.stopRipple();
    }

    @Override
    protected void init() {
        hideTitleBar();
        // The key ends with the user id, so each user has their own flag. A missing key reads as
        // true, so the tip shows until something stores false.
        if (CWSys.getSharedBoolean("SHARE_KEY_REPEAT_READ_HELP_TIP"
                + getUserInfoBase().getUserId(), true)) {
            final Dialog dialog = new Dialog(this, StyleIds.MyDialogStyle_Dim);
            // The dialog cannot be cancelled, so it closes only through its button or a dismiss.
            dialog.setCancelable(false);
            dialog.setContentView(LayoutIds.dialog_repeat_read_tip);
            dialog.findViewById(ResourceIds.btn_i_know).setOnClickListener(
                    new IKnowClickListener(this, dialog));
            dialog.setOnDismissListener(new DismissDialogListener(this, dialog));
            dialog.show();
        }
    }

    @Override
    protected void initEvent() {
        backButton.setOnClickListener(this);
        goBackText.setOnClickListener(this);
        settingImage.setOnClickListener(this);
        allOrPauseButton.setOnClickListener(this);
        stateImage.setOnClickListener(this);
        submitWorkButton.setOnClickListener(this);
        // The repeat button gets its own listener, which is why onClick has no branch for it.
        speechAgainButton.setOnClickListener(new RepeatClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new wake lock is created on each resume, using the power system service, a fixed flag
        // value and the package name as its tag. onPause releases it, so resume and pause must
        // stay paired.
        wakeLock = ((PowerManager) getSystemService("power")).newWakeLock(536870922,
                getPackageName());
        wakeLock.acquire();

        // 获取回放音频配置
        isPlayBackAudio = CWSys.getSharedBoolean(
                "SHARE_KEY_PLAY_BACK_AUDIO" + getUserInfoBase().getUserId(), false);
        // Reading the preferences here picks up any value changed while the activity was paused,
        // such as after the settings screen opened from onClick.
        isAssess = CWSys.getSharedBoolean("SHARE_KEY_IS_ASSESS"
                + getUserInfoBase().getUserId(), true);
    }

    /**
     * stopTimer runs first so two calls never leave two timers running. A cancelled Timer cannot
     * be rescheduled, so a new one is built. The task runs immediately and then every 1000 ms.
     */
    protected void startTimer() {
        stopTimer();
        timer = new Timer();
        timer.schedule(new ElapsedTimeTask(this), 0, 1000);
        isTimerRunning = true;
    }

    protected void stopTimer() {
        if (timer != null && isTimerRunning) {
            timer.cancel();
            isTimerRunning = false;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        wakeLock.release();
    }

    public abstract void playRecording(boolean isCycle);

    public abstract void goBack();

    /**
     * Precondition: repeatCountText must read like "3/20". The text after the slash becomes the
     * word count, so showScore(1, 20) displays "1/20". The stored progress is then wiped through
     * clearRecords.
     */
    public void finishRepeatRead() {
        isRecording = false;
        isFinished = true;
        showScore(1, Integer.parseInt(repeatCountText.getText().toString().split("/")[1]));
        clearRecords();
    }

    /**
     * The score digits get a green color span, and the "/count" part is appended without the span.
     * For example, (7, 20) shows "7/20" with only "7" colored.
     */
    public void showScore(int score, int wordCount) {
        SpannableString spanString = new SpannableString("" + score);
        spanString.setSpan(
                new ForegroundColorSpan(getResources().getColor(ResColor.score_green)), 0,
                spanString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        repeatCountText.setText(spanString);
        repeatCountText.append("/" + wordCount);
    }

    public void showPlayAllState() {
        stateImage.setVisibility(View.VISIBLE);
        stateImage.setImageResource(DrawableIds.state_img_play);
        stateImage.setOnClickListener(this);
        stateImage.setEnabled(true);
        allOrPauseButton.setText(StringResourceIds.repeat_read_btn_all);
        // The button tag encodes its mode: false is play-all, true is pause, and showRestartState
        // stores the string "restart".
        allOrPauseButton.setTag(false);
        onEvaluateStopped();
    }

    public void showPlayHiddenState() {
        stateImage.setVisibility(View.VISIBLE);
        stateImage.setImageResource(DrawableIds.state_img_play);
        stateImage.setOnClickListener(this);
        stateImage.setEnabled(true);

        // Same as showPlayAllState, except the all/pause button is hidden instead of relabelled.
        allOrPauseButton.setVisibility(View.GONE);
        allOrPauseButton.setTag(false);
        onEvaluateStopped();
    }

    public void showPauseButton() {
        allOrPauseButton.setVisibility(View.VISIBLE);
        showPauseState();
    }

    public void showPauseState() {
        allOrPauseButton.setText(StringResourceIds.repeat_read_btn_pause);
        allOrPauseButton.setTag(true);
    }

    public void showRestartState() {
        stateImage.setVisibility(View.GONE);
        allOrPauseButton.setText(StringResourceIds.repeat_read_btn_pause);
        // isTagTrue parses this string tag as false, the same result as the play-all state.
        allOrPauseButton.setTag("restart");
    }

    /**
     * The score picks one of five bands: below 60 red, 60–69 orange, 70–79 yellow, 80–89 blue, and
     * anything else green, including values above 100. For example, 75 gives the yellow color,
     * feedbackTexts[2], sound total_level3 and the yellow buttons.
     */
    public void showResult(int score, boolean isPlay) {
        // The player is fetched only when isPlay is true, so with false player stays null and no
        // band sound plays. Its listener is cleared before the band clip starts.
        AudioPlayer player = null;
        if (isPlay) {
            player = AudioPlayer.getInstance();
            player.setOnPlayListener(null);
        }

        int colorId, buttonColor;
        String feedbackText;

        if (score < 60) {
            colorId = ResColor.score_red;
            feedbackText = EvaluateUtils.feedbackTexts[0];
            if (player != null) {
                player.play(RawIds.total_level1, this, null);
            }
            buttonColor = DotDrawableResources.button_red;
        } else if (score >= 60 && score < 70) {
            colorId = ResColor.score_orange;
            feedbackText = EvaluateUtils.feedbackTexts[1];
            if (player != null) {
                player.play(RawIds.total_level2, this, null);
            }
            buttonColor = DotDrawableResources.button_red;
        } else if (score >= 70 && score < 80) {
            colorId = ResColor.score_yellow;
            feedbackText = EvaluateUtils.feedbackTexts[2];
            if (player != null) {
                player.play(RawIds.total_level3, this, null);
            }
            buttonColor = DotDrawableResources.button_yellow;
        } else if (score >= 80 && score < 90) {
            colorId = ResColor.score_blue;
            feedbackText = EvaluateUtils.feedbackTexts[3];
            if (player != null) {
                player.play(RawIds.total_level4, this, null);
            }
            buttonColor = DotDrawableResources.button_yellow;
        } else {
            colorId = ResColor.score_green;
            feedbackText = EvaluateUtils.feedbackTexts[4];
            if (player != null) {
                player.play(RawIds.total_level5, this, null);
            }
            buttonColor = DotDrawableResources.button_green_selector;
        }

        // The band's color sets the score background, and its drawable is applied to both the
        // repeat and submit buttons.
        scoreContainer.setBackgroundColor(getResources().getColor(colorId));
        resultText.setText(feedbackText);
        speechAgainButton.setBackgroundResource(buttonColor);
        submitWorkButton.setBackgroundResource(buttonColor);

        String scoreString = getString(StringResourceIds.speech_word_score, score);

        SpannableString spanString = new SpannableString(scoreString);
        // The span covers every character but the last, so the score text is drawn twice as large
        // except for its final character.
        RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(2f);
        spanString.setSpan(relativeSizeSpan, 0, spanString.length() - 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        resultScore.setText(spanString);
        // The panel is made visible before slideUp animates it in, and slideUp also sets isSlidUp.
        if (resultContainer.getVisibility() == View.GONE) {
            resultContainer.setVisibility(View.VISIBLE);
        }
        isFinished = false;
        hideTitleBar();
        slideUp(resultContainer);
        resultScore.setVisibility(View.VISIBLE);
    }

    /**
     * Shown by onClick when submitting with no default class. The cancel and add-class buttons
     * each get their own listener.
     */
    private void showNoClassDialog() {
        MessageDialog messageDialog = new MessageDialog(this, false, false);
        messageDialog.setMessageRes(StringResourceIds.no_add_class_tip);
        messageDialog.setCancelable(true);
        messageDialog.setNegativeButton(getString(StringResourceIds.str_cancel),
                new CancelDialogListener(this, messageDialog));
        messageDialog
                .setPositiveButton(getString(StringResourceIds.add_class), new GoBackDialogListener(this), true)
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 with RESULT_OK submits again with isReturn false. Any cancelled result
        // re-enables the submit button that submitWork disabled.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                submitWork(false);
            }
        } else if (resultCode == RESULT_CANCELED) {
            submitWorkButton.setEnabled(true);
        }
    }

    /**
     * Reads the same key under which saveRecords stores workList. The result reaches
     * requestCallback through ResultForwardCallback.
     */
    protected void loadAnswerRecord(final RequestCallback requestCallback) {
        PreferenceStore.getInstance().loadSerializable(
                StoragePaths.buildCacheKey(downloadInfo, module, position, workId,
                        "SHARE_KEY_ANSWER_RECORD"), new ResultForwardCallback(this,
                        requestCallback));
    }

    /**
     * Reads the key under which saveRecords stores answerList.
     */
    protected void loadWorkRecord(final RequestCallback requestCallback) {
        PreferenceStore.getInstance().loadSerializable(
                StoragePaths.buildCacheKey(downloadInfo, module, position, workId,
                        "SHARE_KEY_DO_WORK_RECORD"),
                new DelegatingCallback(this, requestCallback));
    }

    void showStartOrResumeDialog(ArrayList<WorkAnswers<RepeatAnswerInfo>> workList,
            RequestCallback requestCallback) {
        // A null or empty list fails the callback at once, and no dialog appears.
        if (workList == null || workList.isEmpty()) {
            requestCallback.failed(null);
            return;
        }

        MessageDialog progressDialog = new MessageDialog(this);
        String dialogTip;

        // The stored count defaults to 0, and clearRecords also writes 0. With 0, any non-empty
        // list takes the isDifferent branch. With a stored count of 20 and 5 saved items, the
        // continue tip is shown with 6, the list size plus one.
        int stopCount = CWSys.getSharedInt(questionCountKey(), 0);
        boolean isDifferent = false;
        if (stopCount >= 0 && workList.size() >= stopCount) {
            isDifferent = true;
        }

        if (isDifferent) {
            dialogTip = getString(StringResourceIds.over_study_tip);
        } else {
            // The resource type at position is compared against a fixed type id to choose one of
            // two content labels for the tip.
            String contentType = module.getResourceList().get(position)
                    .getResourceType().equals("992a5055-e9d0-453f-ab40-666b4d7030bb")
                    ? "\u53e5\u5b50" : "\u5355\u8bcd";
            dialogTip = getString(StringResourceIds.start_repeat_read_tip, workList.size() + 1,
                    contentType);
        }
        progressDialog.setMessage(dialogTip);
        // Both button labels switch on isDifferent. The listeners stay the same either way.
        progressDialog.setPositiveButton(isDifferent ? StringResourceIds.look_detail
                : StringResourceIds.study_continue, new ConfirmSaveListener(this, requestCallback,
                workList));
        progressDialog.setNegativeButton(isDifferent ? StringResourceIds.restudy : StringResourceIds.restart,
                new ClearCacheDialogListener(this, requestCallback));
        progressDialog.setOnCancelListener(new CancelListener(this));
        progressDialog.show();
    }

    /**
     * Two serialized lists and three per-user preferences are written under keys from the same
     * context fields. clearRecords passes nulls and 0 to erase them.
     */
    protected void saveRecords(ArrayList<WorkAnswers<RepeatAnswerInfo>> workList,
            ArrayList<AnswerRecorder> answerList, String workUuid, int wordCount) {
        PreferenceStore.getInstance().saveSerializable(
                StoragePaths.buildCacheKey(downloadInfo, module, position, workId,
                        "SHARE_KEY_ANSWER_RECORD"), workList);
        PreferenceStore.getInstance().saveSerializable(
                StoragePaths.buildCacheKey(downloadInfo, module, position, workId,
                        "SHARE_KEY_DO_WORK_RECORD"), answerList);
        CWSys.setSharedString(workUuidKey(), workUuid);
        CWSys.setSharedInt(questionCountKey(), wordCount);
        CWSys.setSharedInt(timeKey(), elapsedTime);
    }

    /**
     * Each of the three preference keys appends the user id to the shared cache key, so users on
     * one device do not share counts, times or uuids.
     */
    protected String questionCountKey() {
        return StoragePaths.buildCacheKey(downloadInfo, module, position, workId,
                "SHARE_KEY_QUESTION_COUNT") + "_" + getUserInfoBase().getUserId();
    }

    protected String timeKey() {
        return StoragePaths.buildCacheKey(downloadInfo, module, position, workId,
                "SHARE_KEY_TIME") + "_" + getUserInfoBase().getUserId();
    }

    protected String workUuidKey() {
        return StoragePaths.buildCacheKey(downloadInfo, module, position, workId,
                "SHARE_KEY_DO_WORK_UUID") + "_" + getUserInfoBase().getUserId();
    }

    /**
     * The submit button is disabled first. It becomes usable again through the cancelled-result
     * path in onActivityResult, so repeated taps cannot start a second submission.
     */
    private void submitWork(boolean isReturn) {
        showCricleProgress();
        // 关闭回放音频回调
        AudioPlayer.getInstance().stop();

        EApplication initPm = (EApplication) getBaseApplication();
        initPm.getDefaultClazz();
        userInfo = initPm.getUserInfo();

        submitWorkButton.setEnabled(false);
        isRecording = false;
        answer.setWorkLong(elapsedTime);
        answer.setWorkId(workId);
        answer.setWorkType(serviceId);

        // When no class id came from the Intent, the default class id is used. If that is also
        // missing, the answer gets no class id.
        if (classId == null) {
            if (EApplication.initPhotoManager().getDefaultClazz() != null) {
                classId = EApplication.initPhotoManager().getDefaultClazz().getId() + "";
            }
        }
        if (classId != null) {
            answer.setClassId(classId);
        }

        if (workContent != null) {
            answer.setVersionId(workContent);
        }
        // userInfo comes from the application just above. The real name is copied into the answer
        // before the request is built.
        answer.setUserName(userInfo.getRealName());

        // The answer, workAnswers and the context fields go to the request manager.
        // SaveResultCallback receives isReturn to act on the outcome.
        EpaperRequestManager.getInstance().submitWorkWithOptions(getUserInfoBase().getUserId(), taskId,
                answer, workAnswers, new AnswerListType(this).getType(), downloadInfo, module,
                position, true, 10, workContent, new SaveResultCallback(this, isReturn));
    }

    /**
     * Sends the system back key through the on-screen back button, so both follow the same
     * recording and panel rules.
     */
    @Override
    public void onBackPressed() {
        backButton.performClick();
    }

    protected void clearRecords() {
        // Writing nulls and a count of 0 makes the next showStartOrResumeDialog treat any
        // non-empty list as different.
        saveRecords(null, null, null, 0);
        String playContentType = module.getResourceList().get(position)
                .getResourceType();
        // The extra sentence record is cleared only for the same resource type that the resume
        // dialog labels specially.
        if (playContentType.equals("992a5055-e9d0-453f-ab40-666b4d7030bb")) {
            PreferenceStore.getInstance().saveSerializable(
                    StoragePaths.buildCacheKey(downloadInfo, module, position, workId,
                            "SHARE_KEY_SENTENCE_RECORD"), (Serializable) null);
        }
        CWSys.setSharedInt(timeKey(), 0);
    }

    /**
     * The negative button shows the OK label and carries the listener. The positive button shows
     * Cancel and has no listener.
     */
    protected void showConfirmSubmitDialog() {
        MessageDialog submitDialog = new MessageDialog(this);
        submitDialog.setMessageRes(StringResourceIds.confirm_no_submit_work);
        submitDialog.setCancelable(true);
        submitDialog.setNegativeButton(android.R.string.ok, new ConfirmNoSubmitListener(this)).setPositiveButton(
                android.R.string.cancel, null).show();
    }

    /**
     * The dialog cannot be cancelled, so the user must pick look-detail or the I-know button.
     */
    void restartAfterSubmit() {
        MessageDialog dialog = new MessageDialog(this);
        dialog.setMessageRes(StringResourceIds.submit_work_success);
        dialog.setCancelable(false);
        dialog.setPositiveButton(StringResourceIds.look_detail, new ExitDialogListener(this)).setNegativeButton(
                StringResourceIds.i_know, new SubmitSuccessIKnowListener(this)).show();
    }

    /**
     * The animation and its listener are created on the first call, bound to the view passed then.
     * Later calls reuse both.
     */
    public void slideDown(View v) {
        if (slideDownAnimation == null) {
            slideDownAnimation = AnimationUtils.loadAnimation(this, AnimRes.slide_down);
            slideDownAnimation.setAnimationListener(new HideAnimationListener(v, true));
        }
        v.clearAnimation();
        v.startAnimation(slideDownAnimation);
        isSlidUp = false;
    }

    /**
     * The view is made visible before the animation starts, because a hidden view would not show
     * the slide.
     */
    public void slideUp(View v) {
        isSlidUp = true;
        if (slideUpAnimation == null) {
            slideUpAnimation = AnimationUtils.loadAnimation(this, AnimRes.slide_up);
        }

        if (v.getVisibility() != View.VISIBLE) {
            v.setVisibility(View.VISIBLE);
        }

        v.clearAnimation();
        v.startAnimation(slideUpAnimation);
    }

    /**
     * Returns true only when the tag's string form parses as "true", ignoring case. A null view, a
     * null tag or the string "restart" all give false.
     */
    public boolean isTagTrue(View v) {
        boolean isTagTrue = false;
        try {
            if (v != null) {
                if (v.getTag() != null) {
                    isTagTrue = Boolean.parseBoolean(v.getTag().toString());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isTagTrue;
    }

    @Override
    public void onClick(View clickview) {
        // Dispatches on view id. Each id maps to one action.
        if (clickview.getId() == ResourceIds.state_img) {
            playRecording(false);
        } else if (clickview.getId() == ResourceIds.all_or_pause) {
            // 1 秒内的重复点击视为非法操作
            if (lastClickTime == 0
                    || (lastClickTime != 0 && System.currentTimeMillis() - lastClickTime >= 1000)) {
                lastClickTime = System.currentTimeMillis();
                playRecording(true);
            } else {
                showToastError(StringResourceIds.lllegal_operation);
            }
        } else if (clickview.getId() == ResourceIds.repeat_read_btn_back) {
            // When idle with the result panel up, the user is asked to confirm not submitting.
            // Otherwise the subclass handles back.
            if (!isRecording && isSlidUp) {
                showConfirmSubmitDialog();
            } else {
                goBack();
            }
        } else if (clickview.getId() == ResourceIds.tv_go_back) {
            // While recording, the result panel slides away and playback stops before goBack.
            if (!isRecording) {
                showConfirmSubmitDialog();
            } else {
                slideDown(resultContainer);
                AudioPlayer.getInstance().stop();
                goBack();
            }
        } else if (clickview.getId() == ResourceIds.speech_submit_work) {
            // Submitting needs a default class. Without one, the user is offered to add a class
            // instead.
            if (((EApplication) getApplication()).getDefaultClazz() == null) {
                showNoClassDialog();
            } else {
                submitWork(true);
            }

        } else if (clickview.getId() == ResourceIds.btn_repeat_read_setting) {
            ActivityNavigator.openReadSetting(this, StringResourceIds.go_back, true);
        }
    }
}
