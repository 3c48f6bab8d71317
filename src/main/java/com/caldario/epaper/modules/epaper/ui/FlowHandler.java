/*
 * Runs the timed flow of a listen-and-speak question through three message codes. Code 2 is a
 * once-per-second countdown tick; it reschedules itself while countdownTotal is above zero and, on
 * reaching zero, moves to the next step according to readingStage. Code 3 is a one-second work
 * clock, and code 1 plays an audio path. The handler reads and writes activity state shared with
 * ListenSpeakHandler and EvaluateListener, such as readingStage, the three question indexes,
 * isEvaluating, isStopped and autoPlay.
 */
package com.caldario.epaper.modules.epaper.ui;

import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;

import com.caldario.epaper.ResColor;
import com.caldario.epaper.StringResourceIds;
import com.caldario.epaper.modules.epaper.bean.QuestionRule;
import com.caldario.epaper.modules.epaper.bean.Questions;
import com.caldario.epaper.modules.epaper.util.ReadingStage;
import com.caldario.epaper.modules.viedoexplantion.utils.VideoActivityLauncher;
import com.caldario.libs.audio.play.AudioPlayer;
import com.caldario.libs.utils.CWLog;
import com.caldario.libs.utils.DateFormat;

import java.util.List;

class FlowHandler extends Handler {
    private final ListenSpeakWorkActivity activity;
    FlowHandler(ListenSpeakWorkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Nothing runs once the activity is finishing, so queued ticks cannot touch a closing
        // screen.
        if (!activity.isFinishing()) {
            // isDestroyed drops exactly one message and is then cleared. A dropped code 2 or 3 is
            // not rescheduled, so that timer chain ends there.
            if (activity.isDestroyed) {
                activity.isDestroyed = false;
            } else {
                switch (msg.what) {
                    case 2:
                        // Each tick moves one second from countdownTotal to countdownProgress and
                        // queues the next tick. For example, with a start of 3, ticks show 2, 1
                        // and 0, and the fourth tick finds 0 and takes the stage-advance branch.
                        if (activity.countdownTotal > 0) {
                            --activity.countdownTotal;
                            ++activity.countdownProgress;
                            sendEmptyMessageDelayed(2, 1000L);
                            int tip_question;
                            // The ready stages show ready_read and the look stages show
                            // look_question. Every other stage, ANSWER included, shows
                            // answer_question for questionType 1 or 3 and answer_audio otherwise.
                            switch (activity.readingStage) {
                                case READY_SMALL_QUESTION:
                                case READY_CHILD_QUESTION:
                                    tip_question = StringResourceIds.ready_read;
                                    break;
                                case LOOK_SMALL_QUESTION:
                                case LOOK_CHILD_QUESTION:
                                    tip_question = StringResourceIds.look_question;
                                    break;
                                default:
                                    tip_question = (activity.questionType == 1
                                            || activity.questionType == 3)
                                            ? StringResourceIds.answer_question
                                            : StringResourceIds.answer_audio;
                            }
                            Spannable sp = new SpannableString(activity.getString(StringResourceIds.tip_timer,
                                    activity.getString(tip_question), activity.countdownTotal));
                            // The colour runs from 4 characters after the first full-width "（" to
                            // 2 characters before the end, so it depends on the tip_timer text
                            // layout. If "（" is missing, indexOf gives -1 and the start becomes 3.
                            sp.setSpan(new ForegroundColorSpan(activity.getResources().getColor(ResColor.score_yellow)),
                                    sp.toString().indexOf("（") + 4, sp.length() - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                            activity.setCountdownText(sp);

                        } else {
                            // The countdown has ended: the counters are reset, the timer is hidden
                            // and queued ticks are cancelled before the stage decides what comes
                            // next.
                            activity.countdownProgress = 0;
                            activity.countdownTotal = 0;
                            activity.hideTimer();
                            activity.cancelMessage(2);
                            // bigQuestionIndex must be a valid index into resourceDetails, or this
                            // throws before any stage is handled.
                            List<Questions> questions = activity.resourceDetails
                                    .get(activity.bigQuestionIndex).getQuestions();
                            switch (activity.readingStage) {
                                // With no small questions, recording ends. If the current small
                                // question has children, the flow moves to the first child;
                                // otherwise the answer sound plays.
                                case READY_SMALL_QUESTION:
                                    if (questions == null || questions.isEmpty()) {
                                        activity.endRecording();
                                        return;
                                    }

                                    List<Questions> children = questions
                                            .get(activity.smallQuestionIndex).getChildren();
                                    if (children != null && !children.isEmpty()) {
                                        activity.childQuestionIndex = 0;
                                        /*
                                         * 强制只读出第一个小题并播放音频
                                         */
                                        boolean highRecorder = activity.resourceDetails
                                                .get(activity.bigQuestionIndex)
                                                .getTemplateSettings()
                                                .getListeningAndSpeakingRule()
                                                .getInfoRetail() != 0;
                                        Questions firstChild = children.get(activity.childQuestionIndex);
                                        if (highRecorder) {
                                            QuestionRule ruleData = activity.resourceDetails
                                                    .get(activity.bigQuestionIndex).getTemplateSettings()
                                                    .getListeningAndSpeakingRule();
                                            int audioViews = ruleData.getAudioViews();
                                            int lookTime = ruleData.getLookTime();
                                            int readyTime = ruleData.getReadyTime();
                                            activity.readingStage = ReadingStage.CHILD_QUESTION_STEM;
                                            activity.playAttachmentsThenCountdown(firstChild.getTrunk(), audioViews, lookTime, readyTime, true, false);
                                        } else {
                                            activity.showQuestionStep(firstChild, false);
                                        }
                                    } else {// 题目为空播放答题音
                                        activity.playAnswerSound();
                                    }
                                    break;
                                // With no small questions, recording ends, the same as in the
                                // ready stage.
                                case LOOK_SMALL_QUESTION:
                                    if (questions == null || questions.isEmpty()) {
                                        CWLog.i("ListenSpeakWorkActivity", "没有小题自动切换到下一题");
                                        activity.endRecording();
                                        return;
                                    }
                                    Questions question = questions.get(activity.smallQuestionIndex);
                                    // This infoRetail comes from the template settings, not from
                                    // the listening rule used in the ready stage.
                                    final int type = (activity.resourceDetails
                                            .get(activity.bigQuestionIndex)
                                            .getTemplateSettings().getInfoRetail());
                                    // q is the same element as question, read again through
                                    // resourceDetails.
                                    Questions q = activity.resourceDetails
                                            .get(activity.bigQuestionIndex).getQuestions()
                                            .get(activity.smallQuestionIndex);
                                    CWLog.d("ListenSpeakWorkActivity","alex------小题阅读结束-------infoRetail-------" +
                                            type);
                                    List<String> imageUrls = activity.extractImageUrls(q.getTrunk());
                                    // A template infoRetail of 2 with at least one image URL in
                                    // the trunk opens the video screen for the first URL, with
                                    // request code 1008. Anything else shows the small question
                                    // stem.
                                    if(type == 2 && imageUrls != null && imageUrls.size() > 0) {
                                        VideoActivityLauncher.playListenSpeakVideo(StringResourceIds.go_back, activity, 1008,
                                                imageUrls.get(0), 0, null, null);
                                    } else {
                                        activity.showSmallQuestionStem(question, true);
                                    }
                                    break;
                                case ANSWER:
                                    CWLog.i("ListenSpeakWorkActivity", "答题/录音结束自动切换到下一题");
                                    // Types 1 and 3 simply end recording. Other types hide the
                                    // microphone and stop either the evaluator or the recorder,
                                    // depending on isEvaluating.
                                    if (activity.questionType == 1
                                            || activity.questionType == 3) {
                                        activity.endRecording();
                                        Log.d("ListenSpeakWorkActivity", "#######ANSWER autoSwitchNextQuestion()#########");
                                    } else {
                                        if (activity.microphoneView != null) {
                                            activity.microphoneView.setVisibility(View.GONE);
                                        }
                                        if (activity.isEvaluating) {
                                            if (activity.evaluateEngine != null) {
                                                // isStopped is cleared before stopping so that
                                                // EvaluateListener.onStop is not swallowed by the
                                                // one-shot skip flag.
                                                activity.isStopped = false;
                                                activity.evaluateEngine.stop();
                                                int infoRetail = activity.resourceDetails
                                                        .get(activity.bigQuestionIndex)
                                                        .getTemplateSettings().getInfoRetail();
                                                // For template infoRetail 0, 2 or 3, a what 101
                                                // fallback is queued for 2 seconds later with
                                                // autoPlay false. If onStop arrives first, it sets
                                                // autoPlay to true and the fallback does nothing;
                                                // otherwise the fallback records score 0 and ends
                                                // the question.
                                                if (infoRetail == 3 || infoRetail == 2 || infoRetail == 0) {
                                                    activity.recordHandler
                                                            .sendEmptyMessageDelayed(101, 2000L);
                                                    activity.autoPlay = false;
                                                }
                                            }
                                        } else {
                                            // Without evaluation the score is 0, and the recorder
                                            // is stopped with isStopped cleared in the same way as
                                            // the evaluator branch.
                                            activity.resultScore = 0;
                                            if (activity.recorder != null) {
                                                activity.isStopped = false;
                                                activity.recorder.stop();
                                            }
                                        }
                                    }
                                    break;

                                case READY_CHILD_QUESTION:
                                    // A child question's ready countdown leads straight to the
                                    // answer sound.
                                    activity.playAnswerSound();
                                    break;
                                case LOOK_CHILD_QUESTION:
                                    // isInfoRetail is read from the listening rule and templateInfoRetail from
                                    // the template settings; the two can differ.
                                    boolean isInfoRetail = activity.resourceDetails.get(activity.bigQuestionIndex)
                                            .getTemplateSettings()
                                            .getListeningAndSpeakingRule()
                                            .getInfoRetail() != 0;
                                    int templateInfoRetail = activity.resourceDetails.get(activity.bigQuestionIndex)
                                            .getTemplateSettings()
                                            .getInfoRetail();
                                    CWLog.d("ListenSpeakWorkActivity","-----------alex-----isInfoRetail: -->"+ isInfoRetail + "--------------infoRetail: ------>" + templateInfoRetail);
                                    // Both this branch and templateInfoRetail 2 start the ready countdown from
                                    // the rule; only templateInfoRetail 2 also clears readyPending.
                                    if (isInfoRetail) {
                                        QuestionRule ruleData = activity.resourceDetails
                                                .get(activity.bigQuestionIndex).getTemplateSettings()
                                                .getListeningAndSpeakingRule();
                                        activity.startReadyCountdown(ruleData.getReadyTime(), false);
                                    } else {
                                        if(templateInfoRetail == 2){
                                            QuestionRule ruleData = activity.resourceDetails
                                                    .get(activity.bigQuestionIndex).getTemplateSettings()
                                                    .getListeningAndSpeakingRule();
                                            activity.startReadyCountdown(ruleData.getReadyTime(), false);
                                            activity.readyPending = false;
                                        }else {
                                            // When neither the rule nor the template infoRetail
                                            // applies, the current child's stem is shown. This
                                            // needs non-null children and a valid
                                            // childQuestionIndex.
                                            List<Questions> child = activity.resourceDetails.get(activity.bigQuestionIndex)
                                                    .getQuestions()
                                                    .get(activity.smallQuestionIndex)
                                                    .getChildren();
                                            activity.showChildQuestionStem(child.get(activity.childQuestionIndex),
                                                    true);
                                        }
                                    }
                                    break;
                                default:
                                    break;
                            }
                        }
                        break;
                    case 3:
                        // Each code 3 adds one second and shows the new time. Queued code 3
                        // messages are then cancelled so only one clock chain runs, and the next
                        // tick is queued while workTime stays above zero.
                        ++activity.workTime;
                        activity.setAnswerText(DateFormat.showTime(activity.workTime));
                        activity.cancelMessage(3);
                        if (activity.workTime > 0) {
                            sendEmptyMessageDelayed(3, 1000L);
                        }
                        break;
                    case 1:
                        // isIdle is set even when there is nothing to play. msg.obj is played only
                        // when its string form is non-empty, after the listen icon is refreshed.
                        activity.isIdle = true;
                        if (msg.obj != null && !TextUtils.isEmpty(msg.obj.toString())) {
                            activity.refreshListenIcon();
                            AudioPlayer.getInstance().play(msg.obj.toString());
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
