/*
 * Shows the score screen after a listen-and-speak exercise and submits the work. preCreate copies
 * every intent extra into fields. init sums the per-question scores and shows the total with the
 * formatted work time. submitAnswer either builds a fresh Answer and sends it with all
 * per-question answers through EpaperRequestManager, or, when the intent already carried an
 * Answer, schedules an upload runnable. Back presses, button clicks and dialog buttons go to
 * listener objects that hold this activity. clearSharedAnswers wipes cached progress stored under
 * keys built from the same download info, module, position, work id, extra string and, for most
 * keys, user id.
 */
package com.caldario.epaper.modules.epaper.ui;

import android.content.Intent;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.widget.Button;
import android.widget.TextView;

import com.caldario.epaper.LayoutIds;
import com.caldario.epaper.ResourceIds;
import com.caldario.epaper.StringResourceIds;
import com.caldario.epaper.application.EApplication;
import com.caldario.epaper.modules.epaper.api.EpaperRequestManager;
import com.caldario.epaper.modules.epaper.bean.Answer;
import com.caldario.epaper.modules.epaper.bean.ListenspeakAnswerInfo;
import com.caldario.epaper.modules.epaper.bean.Module;
import com.caldario.epaper.modules.epaper.bean.WorkAnswers;
import com.caldario.epaper.modules.epaper.util.EpaperTextUtils;
import com.caldario.epaper.modules.me.helper.InputValidator;
import com.caldario.epaper.util.PreferenceStore;
import com.caldario.epaper.util.StoragePaths;
import com.caldario.epaper.util.download.DownloadInfo;
import com.caldario.libs.utils.CWSys;
import com.caldario.mobilelib.activity.DelayedTaskScheduler;
import com.caldario.mobilelib.listener.GoBackListener;
import com.caldario.mobilelib.ui.BaseActivity;
import com.caldario.mobilelib.widget.MessageDialog;

import java.io.Serializable;
import java.util.List;

public class ListenSpeakResultActivity extends BaseActivity {
    private TextView totalTimeText, scoreText;
    Button submitButton;
    boolean actionFlag;
    /**
     * When an Answer arrives with the intent, submitAnswer skips building and sending a new one
     * and schedules the delayed upload instead.
     */
    Answer answer;
    private int workTime;
    private int serviceId;
    boolean submitted = false;
    private List<WorkAnswers<ListenspeakAnswerInfo>> workAnswers;
    private DownloadInfo downloadInfo;
    private Module module;
    private int position;
    /**
     * Stays "0" unless the intent supplies a non-empty id, and feeds most of the cache keys built
     * below.
     */
    private String workId = "0";
    private String extraStr;
    Handler handler = new Handler();
    /**
     * One instance serves both the hardware back key and the title-bar back, so both exits behave
     * the same.
     */
    GoBackListener goBackListener = new ListenSpeakBackListener(this);

    @Override
    protected void preCreate() {
        super.preCreate();
        // Runs before any view exists, so every field read here is ready for init, submitAnswer
        // and the key builders.
        downloadInfo = (DownloadInfo) getIntent().getSerializableExtra(
                "INTENT_FLAG_DOWNLOAD_INFO");
        module = (Module) getIntent().getSerializableExtra(
                "INTENT_FLAG_OBJ");
        position = getIntent()
                .getIntExtra("INTENT_FLAG_POSITION", 0);

        actionFlag = getIntent().getBooleanExtra("INTENT_FLAG_ACTION",
                false);
        String id = getIntent().getStringExtra("INTENT_FLAG_WORK_ID");
        if (!TextUtils.isEmpty(id)) {
            this.workId = id;
        }
        workTime = getIntent()
                .getIntExtra("INTENT_FLAG_WORK_TIME", 0);
        extraStr = getIntent().getStringExtra("INTENT_FLAG_STR");
        // init and submitAnswer both iterate this list, so the caller must supply it.
        workAnswers = (List<WorkAnswers<ListenspeakAnswerInfo>>) getIntent().getSerializableExtra("INTENT_FLAG_OBJ_LIST");
        answer = (Answer) getIntent().getSerializableExtra("INTENT_FLAG_TYPE");
        // Defaults to -1 when absent, and is sent as the answer's work type.
        serviceId = getIntent().getIntExtra("INTENT_FLAG_SERVICE_ID", -1);
    }


    @Override
    protected int setView() {
        return LayoutIds.listen_speak_result;
    }


    @Override
    public void onBackPressed() {
        goBackListener.goBack();
    }


    final void showConfirmSubmitDialog() {
        MessageDialog dialog = new MessageDialog(this);
        dialog.setMessage(StringResourceIds.confirm_no_submit_work);
        dialog.setCancelable(true);

        // Cancel only closes the dialog, and OK hands off to a listener holding this activity.
        dialog.setNegativeButton(android.R.string.cancel, null).setPositiveButton(
                android.R.string.ok, new FinishDialogClickListener(this)).show();
    }

    final void showNoAddClassDialog() {
        MessageDialog dialog = new MessageDialog(this, false, false);
        dialog.setMessage(StringResourceIds.no_add_class_tip);
        dialog.setCancelable(true);

        // The cancel button and the dismiss event each get a listener holding this activity, so
        // closing the dialog either way reaches activity code.
        dialog.setCancelButton(this.getString(StringResourceIds.str_cancel), new DialogEnableClickListener(this, dialog));
        dialog.setOnDismissListener(new DialogDismissEnableListener(this));
        dialog.setConfirmButton(this.getString(StringResourceIds.add_class), new ResultJumpClickListener(this), true).show();
    }

    final void showSubmitSuccessDialog() {
        MessageDialog dialog = new MessageDialog(this);
        dialog.setMessage(StringResourceIds.submit_work_success);
        // Not cancelable, so the user must pick one of the two buttons.
        dialog.setCancelable(false);

        dialog.setNegativeButton(StringResourceIds.look_detail, new FinishAndNavigateClickListener(this)).setPositiveButton(StringResourceIds.i_know, new FinishActivityClickListener(this)).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A successful return for request code 1 resubmits with showNext false. Any cancelled
        // request re-enables the submit button so the user can try again. RESULT_OK with other
        // request codes is ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {

                submitAnswer(false);
            }
        } else if (resultCode == RESULT_CANCELED) {
            submitButton.setEnabled(true);
        }
    }

    @Override
    protected void findViews() {
        totalTimeText = (TextView) findViewById(ResourceIds.show_total_time);
        submitButton = (Button) findViewById(ResourceIds.submit_btn);
        scoreText = (TextView) findViewById(ResourceIds.ls_result_score);
    }

    @Override
    protected void initEvent() {
        submitButton.setOnClickListener(new SubmitClickListener(this));
        setGoBackListener(goBackListener);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void init() {
        setTitleText("成绩");

        totalTimeText.setText(EpaperTextUtils
                .formatWorkTime(this, workTime));
        // Plain sum of each question's score, for example 2.5 + 3 + 4 = 9.5, then formatted by
        // InputValidator.formatFloat.
        float score = 0;
        for (WorkAnswers<ListenspeakAnswerInfo> wa : workAnswers) {
            score += wa.getScore();
        }
        String str = getString(StringResourceIds.speech_word_score, InputValidator.formatFloat(score));
        SpannableString s = new SpannableString(str);
        // The span runs from index 0 to length - 1, so every character except the last is drawn at
        // double size. A 6-character string enlarges indices 0 to 4.
        s.setSpan(new RelativeSizeSpan(2f), 0, s.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        scoreText.setText(s);
    }


    final void submitAnswer(boolean showNext) {
        // Shown before either branch, so hiding it is left to the callback or runnable.
        showCricleProgress();

        // Rebuilds the total the same way init does, so the submitted score matches the one on
        // screen.
        if (answer == null) {
            answer = new Answer();
            float score = 0;
            for (WorkAnswers<ListenspeakAnswerInfo> wa : workAnswers) {
                score += wa.getScore();
            }
            answer.setActualScore(score);

            answer.setWorkLong(workTime);
            // The class id is set only when a default class exists; otherwise the Answer goes out
            // without one.
            if (EApplication.initPhotoManager().getDefaultClazz() != null) {
                String classId = String.valueOf(EApplication.initPhotoManager().getDefaultClazz().getId());
                answer.setClassId(classId);
            }
            // Re-reads the extra with the same "0" fallback that preCreate applies to workId.
            String id = getIntent().getStringExtra("INTENT_FLAG_WORK_ID");
            if (TextUtils.isEmpty(id)) {
                id = "0";
            }
            answer.setWorkId(id);
            answer.setWorkType(serviceId);

            // The generic type token travels with the raw answer list so the request layer knows
            // its element type. The callback carries showNext for when the request finishes.
            EpaperRequestManager.getInstance().submitWorkWithOptions(getUserInfoBase().getUserId(), extraStr, answer, workAnswers,
                    new WorkAnswerListTypeToken(this).getType(), downloadInfo,
                    module, position, true, 15, null, new WorkSubmitCallback(this, showNext));
        } else {
            // Uses the Answer that came with the intent, with the upload run through the scheduler
            // after a delay of 10.
            DelayedTaskScheduler.getInstance().schedule(new WorkUploadRunnable(this, showNext),
                    10);
        }
    }

    final void clearSharedAnswers() {
        // Unlike the other keys, this one has no user-id suffix.
        String key = StoragePaths.buildPrefixedCacheKey(downloadInfo, module, position, workId, extraStr,
                "SHARE_KEY_ANSWER_RECORD");
        // Stored values are overwritten with null or zero rather than removed.
        PreferenceStore.getInstance().saveSerializable(key, (Serializable) null);

        CWSys.setSharedString(doWorkUuidKey(), null);
        CWSys.setSharedInt(questionNoKey(), 0);
        PreferenceStore.getInstance().saveSerializable(isDoRecordKey(), (Serializable) null);
        CWSys.setSharedInt(timeKey(), 0);
    }

    /**
     * Built with buildCacheKey, without extraStr, unlike the other three keys.
     */
    protected String doWorkUuidKey() {
        return StoragePaths.buildCacheKey(downloadInfo, module, position, workId,
                "SHARE_KEY_DO_WORK_UUID") + "_" + getUserInfoBase().getUserId();
    }

    protected String questionNoKey() {
        return StoragePaths.buildPrefixedCacheKey(downloadInfo, module, position, workId, extraStr,
                "SHARE_KEY_QUESTION_NO") + "_" + getUserInfoBase().getUserId();
    }

    protected String isDoRecordKey() {
        // Uses a literal "0" in place of workId, so this flag is shared by every work id for the
        // same download, module and position.
        return StoragePaths.buildPrefixedCacheKey(downloadInfo, module, position, "0", extraStr,
                "SHARE_KEY_IS_DO_RECORD") + "_" + getUserInfoBase().getUserId();
    }

    protected String timeKey() {
        return StoragePaths.buildPrefixedCacheKey(downloadInfo, module, position, workId, extraStr,
                "SHARE_KEY_TIME") + "_" + getUserInfoBase().getUserId();
    }


}
