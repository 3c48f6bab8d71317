/*
 * Receives AudioPlayer events for the clips the controller plays and turns them into the next step
 * of the play loop. Stop events are routed by tag and by controller.playStatus: the aside clip
 * moves on to recording, and the other cases wake the waiting PlayLoopThread through notifyPlay or
 * play the recording again for auto-replay. Duration reports set audioDuration, which bounds the
 * next recording, and in base mode they can wake the loop. Playback errors cancel evaluation,
 * blank the view and pass recovery to ErrorRecoveryRunnable.
 */
package com.caldario.epaper.modules.evaluate.speech;

import com.caldario.epaper.ResColor;
import com.caldario.epaper.widget.evaluate.SpeechTextView;
import com.caldario.libs.audio.play.AudioPlayer;
import com.caldario.libs.audio.play.OnPlayListener;
import com.caldario.libs.utils.CWLog;

class SpeechPlayListener implements OnPlayListener {

    final SpeechController controller;

    SpeechPlayListener(SpeechController controller) {
        this.controller = controller;
    }

    @Override
    public void stop(Object tag) {
        CWLog.i("SpeechControler", "播放停止监听  stop(Object mp3)" + tag.toString());
        if ("asideTag".equals(tag)) { // 播放旁白声音结束
            // The aside clip goes straight on to the record step, before any status check.
            controller.postRecordStep();
            return;
        }

        CWLog.i("SpeechControler", "stop1 operateStatus:" + controller.operateStatus);
        if (controller.restarted || controller.operateStatus == -3 || controller.operateStatus == 5) { // 强行停止
            return;
        }

        // playStatus tells which clip just ended; a value with no case, such as 2, does nothing.
        switch (controller.playStatus) {
            case 1:
            case 6:
                if (controller.playStatus == 6) { // 评测 you_can_do_better,good
                    // job,excellent
                    // 播放结束后,恢复当前句子默认颜色，以便下次播放
                    controller.currentSentence.setHasGrade(false);
                    controller.currentSentence.setTextColor(controller.context.getResources().getColor(
                            ResColor.default_text_color));
                    // The on-screen view for the sentence may be missing; the color reset on the
                    // Sentence itself applies anyway.
                    SpeechTextView speechTextView = controller.speechView.findSpeechTextView(controller.currentSentence);
                    if (speechTextView != null) {
                        speechTextView.setTextColor(controller.context.getResources().getColor(
                                ResColor.default_text_color));
                        speechTextView.setSentence(controller.currentSentence);
                    }

                }
                // The loop is not woken while operateStatus is -1 or -4, the same guard
                // SentenceScoreRunnable uses.
                if (controller.operateStatus != -1 && controller.operateStatus != -4) {
                    controller.notifyPlay();
                    CWLog.i("SpeechControler", "唤起播放线程 let's try again");
                }
                break;
            case 3:
                CWLog.i("SpeechControler", "------- PLAY_STATUS_PLYAING_2 operateStatus:" + controller.operateStatus);
                if (controller.operateStatus == -3) { // 播放停止时,-3作为操作状态,所以不再处理下面操作
                    break;
                }

                if (controller.autoReplay) { // 单词/句子对比循环跟读 ---播放原音
                    // 模式：需要遍历所有单词/句子依次播放录音对比
                    controller.operateStatus = 3;
                    // Auto-replay plays the recording for the same index instead of waking the
                    // loop, so the loop stays waiting until a later stop wakes it.
                    controller.playRecording(controller.currentIndex);
                } else {
                    controller.notifyPlay();
                    CWLog.i("SpeechControler", "唤醒跟读时等待的线程===单词或句子对比播放原音状态");
                }
                break;
            case 4:
                CWLog.i("SpeechControler", "------- PLAY_STATUS_PLYAING_3 operateStatus:" + controller.operateStatus);
                if (controller.operateStatus == -3) { // 播放停止时,-3作为操作状态,所以不再处理下面操作
                    break;
                }
                // Case 4 always resumes: the view is blanked, operateStatus goes back to 1 and the
                // loop is woken.
                controller.speechView.showEmpty();
                controller.operateStatus = 1; // 到这里,单词播放完毕
                controller.notifyPlay();

                CWLog.i("SpeechControler", "唤醒跟读时等待的线程===单词或句子对比播放录音状态22PLAY_STATUS_PLYAING_3");
                break;
            case 5:
                if (controller.operateStatus == -3) { // 播放停止时,-3作为操作状态,所以不再处理下面操作
                    break;
                }
                CWLog.i("SpeechControler", "PLAY_STATUS_PLYAING_4 operateMode:" + controller.mode);
                if (controller.autoReplay) { // 语音播放评分结果(you_can_do_better,good
                    // job,excellent)
                    // 自动循环跟读模式：需要遍历所有单词/句子依次播放录音对比
                    controller.operateStatus = 3;
                    controller.playRecording(controller.currentIndex);
                } else {
                    controller.notifyPlay();
                    CWLog.i("SpeechControler", "唤醒跟读时等待的线程===语音播放评分结果(you_can_do_better,good job,excellent)");
                }
                break;
        }
    }

    @Override
    public void onPlayStart(Object arg0) {
        String tag = arg0.toString();
        CWLog.i("SpeechControler", "播放开始  onPlayStart(Object mp3)" + tag);

    }

    @Override
    public void onReadPlayer(long duration, Object tag) {
        CWLog.i("SpeechControler1111duration", "onReadPlayer=====duration=======:" + duration);
        // Aside clip durations are ignored completely: audioDuration, the mark reset and the early
        // wake all skip it.
        if ("asideTag".equals(tag)) {
            return;
        }
        // Pads the recording window by 2000 ms. A 1500 ms clip gives an audioDuration of 3500,
        // which SentenceRecordRunnable uses as the record timeout. Clips tagged "pcm" leave it
        // unchanged.
        if (!"pcm".equals("" + tag)) {// 评分语块的时长不加延长时间
            controller.audioDuration = 2000 + duration;
            CWLog.i("SpeechControler获取播放单词时长2222audioDuration", "audioDuration=====audioDuration=======:"+controller.audioDuration);
        }

        // lastMark catches up with curMark 100 ms later, through PlayPositionResetter on the
        // handler.
        controller.handler.postDelayed(new PlayPositionResetter(this), 100);
        // 如果是跟读或句子对比跟读需要唤醒线程
        if (controller.baseMode != 1 && controller.mode == controller.baseMode
                && controller.playStatus == 1) {
            // The wake comes on the duration report rather than at stop, and only when baseMode is
            // not 1, mode equals baseMode and playStatus is 1; e.g. baseMode 0, mode 0 and
            // playStatus 1 wakes here, while baseMode 1 never does.
            controller.notifyPlay();
            CWLog.i("SpeechControler", "noticeSpeechPlay():唤醒等待的线程");
        }
    }

    @Override
    public void onError(int errorCode, Object tag) {
        CWLog.i("SpeechControler", "播放错误   onError(int errorCode, Object tag)");
        // A failed "pcm" clip is handled as a normal stop, so the feedback path still moves on.
        // Any other failure cancels evaluation if an engine exists, stops the player and posts
        // ErrorRecoveryRunnable.
        if ("pcm".equals("" + tag)) {
            stop(tag);
        } else {

            if (controller.evaluateEngine != null) {
                controller.evaluateEngine.cancel();
            }
            controller.speechView.showEmpty();
            controller.resultCallback.onStateChanged(false, false);
            AudioPlayer.getInstance().stop();
            controller.handler.post(new ErrorRecoveryRunnable(this));
        }
    }

    @Override
    public void onBuffer(Object tag, long cur, long total) {
        CWLog.i("SpeechControler", "  播放缓存 onBuffer(int errorCode, Object tag)");
    }

    @Override
    public void onPlaying(long cur, long total) {
        CWLog.i("SpeechControler", " 正在播放  onPlaying(long arg0, long arg1)");
    }
}
