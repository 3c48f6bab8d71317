/*
 * Drives the listen-and-speak flow from audio player events. Each time a clip stops, it reads the
 * activity's readingStage and starts the next step, so stems, ready countdowns, recording, scoring
 * and submission follow one another. It shares almost all state with the activity: the big, small
 * and child indexes into resourceDetails, playTime, and the idle and stopped flags. onPlaying only
 * feeds the progress bar during stem stages. onError shows a message and then calls stop itself,
 * so the flow moves on past a clip that failed. The template infoRetail and questionType choose
 * between branches, including opening a video screen instead of playing audio.
 */
package com.caldario.epaper.modules.epaper.ui;

import android.os.Message;

import com.caldario.epaper.StringResourceIds;
import com.caldario.epaper.modules.epaper.bean.QuestionRule;
import com.caldario.epaper.modules.epaper.bean.Questions;
import com.caldario.epaper.modules.epaper.util.ReadingStage;
import com.caldario.epaper.modules.viedoexplantion.utils.VideoActivityLauncher;
import com.caldario.epaper.util.StoragePaths;
import com.caldario.libs.audio.play.OnPlayListener;
import com.caldario.libs.utils.CWLog;

import java.io.File;
import java.util.List;

class ListenSpeakPlayListener implements OnPlayListener {
    final ListenSpeakWorkActivity activity;

    ListenSpeakPlayListener(ListenSpeakWorkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReadPlayer(long audioTotalTime, Object playObject) {
    }

    @Override
    public void onPlaying(long audioTotalTime, long currentPosition) {
        // Events that arrive after the activity has begun finishing are ignored, so a closing
        // screen's views are not touched.
        if (!activity.isFinishing()) {
            switch (activity.readingStage) {
                case BIG_QUESTION_STEM:
                case SMALL_QUESTION_STEM:
                case CHILD_QUESTION_STEM:
                    // Progress and maximum come straight from the player in its own units, so the
                    // seek bar follows the clip.
                    activity.countdownProgress = (int) currentPosition;
                    activity.timerSeekBar.setMax((int) audioTotalTime);
                    // While idle, the icon and hint are refreshed: the replay hint if
                    // isPlayingAudio is set, otherwise the first-play hint.
                    if (activity.isIdle) {
                        activity.refreshListenIcon();
                        activity.setCountdownText(activity.getString(activity.isPlayingAudio ? StringResourceIds.tip_play_again : StringResourceIds.tip_play));
                        return;
                    }
                    return;
                default:
                    return;
            }
        }
    }

    @Override
    public void onError(int errorType, Object object) {
        if (!activity.isFinishing()) {
            activity.showToastError(StringResourceIds.play_audio_fail);
            CWLog.d("ListenSpeakWorkActivity", "playListener onError errcode:" + errorType + ",object:" + object);
            activity.setPlayIconAnimation(false);
            // Message 4 goes to timerHandler, then stop runs as if the clip had ended normally.
            activity.timerHandler.sendEmptyMessage(4);
            activity.playListener.stop(object);
        }
    }

    @Override
    public void onPlayStart(Object playObject) {
    }

    @Override
    public void onBuffer(Object object, long currentPosition, long totalDuration) {
    }

    @Override
    public void stop(Object object) {
        List<String> videoPaths = null;
        if (!activity.isFinishing()) {
            activity.hideTimer();
            // A set isStopped means this stop must not advance the flow; the flag is cleared so
            // the next stop advances as usual.
            if (activity.isStopped) {
                activity.isStopped = false;
                return;
            }
            int rule;
            List<Questions> children;
            Questions childQuestion;
            // Read before the switch, so bigQuestionIndex must be a valid index into
            // resourceDetails whenever any clip stops, even in START or END.
            int infoRetail = activity.resourceDetails.get(activity.bigQuestionIndex).getTemplateSettings().getInfoRetail();
            CWLog.d("ListenSpeakWorkActivity", "播放结束，status=" + String.valueOf(activity.readingStage) + "----infoRetail" + infoRetail);
            switch (activity.readingStage) {
                case START:
                    // After the opening clip, message 3 goes to timerHandler and the big-question
                    // stem plays.
                    activity.timerHandler.sendEmptyMessage(3);
                    activity.playBigQuestionStem();
                    return;
                case BIG_QUESTION_STEM:
                    activity.playTime = 0;
                    int questionType = activity.questionType;
                    // For question types 1 and 3 the options of the current small question are
                    // shown before its stem.
                    if (questionType == 1 || questionType == 3) {
                        Questions q = activity.resourceDetails.get(activity.bigQuestionIndex).getQuestions().get(activity.smallQuestionIndex);
                        activity.showOptions(q.getOptions());
                    }
                    infoRetail = activity.resourceDetails.get(activity.bigQuestionIndex).getTemplateSettings().getInfoRetail();
                    List<String> imageUrls = null;
                    Questions questions = null;
                    // The small question and its image urls are looked up only when
                    // smallQuestionIndex is inside the list; otherwise questions stays null and is
                    // passed on as null.
                    if (!(activity.resourceDetails.get(activity.bigQuestionIndex).getQuestions() == null || activity.smallQuestionIndex >= activity.resourceDetails.get(activity.bigQuestionIndex).getQuestions().size())) {
                        questions = activity.resourceDetails.get(activity.bigQuestionIndex).getQuestions().get(activity.smallQuestionIndex);
                        imageUrls = activity.extractImageUrls(questions.getTrunk());
                    }
                    // A video opens, with request code 1005 and the first url, only when
                    // infoRetail is 3, the trunk yields at least one url and neither
                    // switchingQuestion nor isStopped is set; in every other case the small stem
                    // is shown and switchingQuestion is cleared.
                    if (infoRetail != 3 || imageUrls == null || imageUrls.size() <= 0 || activity.switchingQuestion || activity.isStopped) {
                        activity.switchingQuestion = false;
                        activity.showSmallQuestionStem(questions, true);
                        return;
                    } else {
                        VideoActivityLauncher.playListenSpeakVideo(StringResourceIds.go_back, activity, 1005, imageUrls.get(0), 0, null, null);
                        return;
                    }
                case SMALL_QUESTION_STEM:
                case CHILD_QUESTION_STEM:
                    activity.hideTimer();
                    // One play is used up per finished clip: playTime 2 replays once after 3000 ms
                    // and the next stop, at 1, goes on; a value of 0 or less goes on at once.
                    activity.playTime--;
                    if (activity.playTime > 0) {
                        // replay the stem after a short pause
                        activity.isPlayingAudio = true;
                        activity.isIdle = false;
                        // The delayed message carries what 1 and the finished play object, so the
                        // handler gets both 3000 ms later.
                        Message message = new Message();
                        message.what = 1;
                        message.obj = object;
                        activity.timerHandler.sendMessageDelayed(message, 3000);
                        return;
                    }
                    activity.isPlayingAudio = false;
                    activity.playTime = 0;
                    activity.countdownProgress = 0;
                    activity.setPlayIconAnimation(false);
                    // rule comes from the listening-and-speaking rule's own infoRetail, which is
                    // separate from the template-level infoRetail read above.
                    if (activity.resourceDetails.get(activity.bigQuestionIndex).getTemplateSettings().getListeningAndSpeakingRule().getInfoRetail() != 0) {
                        rule = 1;
                    } else {
                        rule = 0;
                    }
                    // A small stem leads to the ready countdown, using the root ready time for
                    // questionType 5 and the plain ready time for all other types.
                    if (activity.readingStage == ReadingStage.SMALL_QUESTION_STEM) {
                        QuestionRule qr = activity.resourceDetails.get(activity.bigQuestionIndex).getTemplateSettings().getListeningAndSpeakingRule();
                        if (activity.questionType == 5) {
                            activity.startReadyCountdown(qr.getRootReadyTime(), true);
                            return;
                        } else {
                            activity.startReadyCountdown(qr.getReadyTime(), true);
                            return;
                        }
                    } else if (rule != 0) {
                        children = activity.resourceDetails.get(activity.bigQuestionIndex).getQuestions().get(activity.smallQuestionIndex).getChildren();
                        childQuestion = children.get(activity.childQuestionIndex);
                        activity.showChildQuestionStem(childQuestion, false);
                        return;
                    } else if (infoRetail == 2) {
                        activity.endRecording();
                        return;
                    } else {
                        activity.startNextLook();
                        return;
                    }
                case ANSWER:
                    // The answer time from the rule sets both countdownTotal and the seek bar
                    // maximum before the stage decides how to record.
                    activity.countdownTotal = activity.resourceDetails.get(activity.bigQuestionIndex).getTemplateSettings().getListeningAndSpeakingRule().getAnswerTime();
                    activity.timerSeekBar.setMax(activity.countdownTotal);
                    infoRetail = -1;
                    // infoRetail starts at -1 and the child lookup is checked level by level, so
                    // an index out of range or a missing list leaves videoPaths null instead of
                    // throwing.
                    if (activity.bigQuestionIndex < activity.resourceDetails.size()) {
                        infoRetail = activity.resourceDetails.get(activity.bigQuestionIndex).getTemplateSettings().getInfoRetail();
                        if (infoRetail == 3 && activity.resourceDetails.get(activity.bigQuestionIndex).getQuestions() != null) {
                            if (activity.smallQuestionIndex < activity.resourceDetails.get(activity.bigQuestionIndex).getQuestions().size()) {
                                if (activity.resourceDetails.get(activity.bigQuestionIndex).getQuestions().get(activity.smallQuestionIndex).getChildren() != null) {
                                    if (activity.childQuestionIndex < activity.resourceDetails.get(activity.bigQuestionIndex).getQuestions().get(activity.smallQuestionIndex).getChildren().size()) {
                                        childQuestion = activity.resourceDetails.get(activity.bigQuestionIndex).getQuestions().get(activity.smallQuestionIndex).getChildren().get(activity.childQuestionIndex);
                                        videoPaths = activity.extractImageUrls(childQuestion.getTrunk());
                                    }
                                }
                            }
                        }
                    }
                    // Question types 1 and 3 do not record here; they leave the switch and reach
                    // the icon refresh and message 2 below.
                    if (!(activity.questionType == 1 || activity.questionType == 3)) {
                        if (infoRetail == 3 && videoPaths != null && videoPaths.size() > 0) {
                            activity.isEvaluating = true;
                            // The recording target is an .mp3 named by the current millisecond
                            // time in the answer media directory of sessionUuid; it is passed to
                            // the video screen with request code 1006 and the current answer text.
                            activity.recordPath = StoragePaths.getAnswerMediaDir(activity.sessionUuid) + File.separator + System.currentTimeMillis() + ".mp3";
                            VideoActivityLauncher.playListenSpeakVideo(StringResourceIds.go_back, activity, 1006, videoPaths.get(0), 1, activity.recordPath, activity.currentAnswerText());
                            return;
                        } else {
                            CWLog.d("ListenSpeakWorkActivity", "题目类型：" + activity.questionType);
                            // Without a video, progress is cleared and recording starts in this
                            // activity.
                            activity.countdownProgress = 0;
                            activity.startRecording();
                            return;
                        }
                    }
                    break;
                case END_AUDIO:
                    infoRetail = activity.resourceDetails.get(activity.bigQuestionIndex).getTemplateSettings().getInfoRetail();
                    activity.hideTimer();
                    // Scoring and saving run first; then template infoRetail 2 shows the child at
                    // childQuestionIndex with true as the second argument, and any other value
                    // ends recording.
                    activity.scoreAndSaveAnswer();
                    if (infoRetail == 2) {
                        children = activity.resourceDetails.get(activity.bigQuestionIndex).getQuestions().get(activity.smallQuestionIndex).getChildren();
                        activity.showChildQuestionStem(children.get(activity.childQuestionIndex), true);
                        return;
                    }
                    activity.endRecording();
                    return;
                case END:
                    CWLog.d("ListenSpeakWorkActivity", "END-提交答案");
                    // bigQuestionIndex is set to the item count, one past the last item, before
                    // the answers are saved and the work is submitted with false.
                    activity.bigQuestionIndex = activity.exam.getItems().size();
                    activity.saveAnswers();
                    activity.submitWork(false);
                    return;
                default:
                    return;
            }
            // Only the ANSWER stage for question types 1 and 3 gets here; every other case returns
            // inside the switch.
            activity.refreshListenIcon();
            activity.timerHandler.sendEmptyMessage(2);
        }
    }
}
