/*
 * Runs the listen-and-repeat loop on its own thread, walking controller.currentIndex through
 * controller.sentences. Each pass posts playback of the source audio and blocks in waitPlay until
 * a callback calls notifyPlay. It then either advances in auto-loop mode, or starts the prompt and
 * recording and waits again for the result. Nearly all state sits on the shared controller and is
 * changed by both this thread and callbacks, so the paused, restarted, skipped and playAllPending
 * flags steer each pass. operateStatus 5 is checked after most waits and ends the loop; on any
 * other exit the completion callbacks fire.
 */
package com.caldario.epaper.modules.evaluate.speech;

import android.os.SystemClock;

import com.caldario.epaper.modules.evaluate.bean.AnswerRecorder;
import com.caldario.libs.utils.CWLog;

import java.util.ArrayList;

class PlayLoopThread extends Thread {
    final SpeechController controller;

    PlayLoopThread(SpeechController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        // Recorders are created lazily, and base mode appends one AnswerRecorder per index
        // reached, so the list grows in step with currentIndex.
        if (controller.recorders == null) {
            controller.recorders = new ArrayList<AnswerRecorder>();
        }
        controller.operateStatus = 1;
        // With an empty sentence list and index 0 the loop is skipped, and the code after it calls
        // onAllComplete2 and then onWordComplete(-1).
        while (controller.currentIndex < controller.sentences.size()) {

            if (controller.operateStatus == 5) {
                break;
            }
            // A restart adds a 500 ms pause before this pass; the flag is cleared only after the
            // sentence has been posted below.
            if (controller.restarted) {
                SystemClock.sleep(500);
            }
            // A stopped controller parks the thread here until notifyPlay, and status 5 is checked
            // again afterwards because the session may end during the wait.
            if (controller.isStopped()) {
                CWLog.i("SpeechControler", "播放资源音频  播放线程开始挂起33暂停状态");
                controller.waitPlay();
                CWLog.i("SpeechControler", "播放资源音频  播放线程开始挂起3完成3暂停状态");
            }
            if (controller.operateStatus == 5) {
                break;
            }
            // This runs before currentSentence is switched to the sentence at the new index.
            controller.verifyCurrentSentence();// 校验当前句子信息
            controller.currentSentence = controller.sentences.get(controller.currentIndex);
            CWLog.e("SpeechControler", "currentListenAndRepeatIndex:" + controller.currentIndex
                            + "      curSentence:" + controller.currentSentence);

            if (controller.mode == controller.baseMode) { // 跟读~保存暂停时的位置
                controller.resumeIndex = controller.currentIndex;
            }
            // A pause with no play-all request only clears the flag and replays the same index,
            // without resetting its recorder or timing. Otherwise base mode makes sure a recorder
            // exists, clears repeatMark and playAllPending, and stamps recordStartTime; other
            // modes only clear a pause left by play-all.
            if (controller.paused && !controller.playAllPending) {
                controller.paused = false;
            } else {
                if (controller.mode == controller.baseMode) {
                    if (controller.playAllPending) {
                        controller.paused = false;
                    }
                    // Adds a recorder only when the list is too short for currentIndex, e.g. index
                    // 2 with 2 recorders adds the third; revisiting an index keeps its existing
                    // recorder.
                    if (controller.recorders.size() <= controller.currentIndex) {
                        AnswerRecorder recorder = new AnswerRecorder();
                        controller.recorders.add(recorder);
                    }
                    controller.repeatMark = 0;
                    controller.playAllPending = false;
                    controller.recordStartTime = System.currentTimeMillis();// 开始录音时记录时间
                } else {
                    if (controller.playAllPending && controller.paused) {
                        controller.paused = false;
                    }
                }
            }

            CWLog.i("SpeechControler", "------run1 operateStatus:" + controller.operateStatus);
            if (controller.isStopped()) {
                CWLog.i("SpeechControler", "播放资源音频  播放线程开始挂起22暂停状态");
                controller.waitPlay();
                CWLog.i("SpeechControler", "播放资源音频  播放线程开始挂起完成22暂停状态");
                if (controller.operateStatus == 5) {
                    break;
                }
            }

            // The status writes and the post share the sentences lock with startPromptAndRecord
            // below. The second argument is true when baseMode is 1 or the mode differs from
            // baseMode, e.g. baseMode 0 in mode 2 gives true, and baseMode 0 in mode 0 gives
            // false.
            synchronized (controller.sentences) {
                controller.operateStatus = 1;
                CWLog.i("SpeechControler", "设置操作状态为1  operateStatus = OPERATE_STATUS_PLAYING;");
                controller.playStatus = 1;
                CWLog.i("SpeechControler", "设置播放状态为1   playStatus = PLAY_STATUS_PLYAING_1;");
                controller.postPlaySentence(controller.currentIndex, controller.baseMode == 1
                        || controller.mode != controller.baseMode);
            }
            controller.restarted = false;
            // 播放音频后,线程进入wait等待状态,直到下次点击,UI刷新,回复相关操作后,才继续循环
            CWLog.i("SpeechControler", "播放资源音频  播放线程开始挂起11");
            controller.waitPlay();
            CWLog.i("SpeechControler", "播放资源音频  播放线程开始挂起完成11");
            if (controller.mode == controller.baseMode + 2) { // 自动循环模式
                // A pause in auto-loop mode leaves currentIndex unchanged, so the same sentence
                // plays again on the next pass; otherwise the view is blanked and the index
                // advances.
                if (!controller.paused) {
                    controller.currentIndex++;
                    controller.speechView.showEmpty();
                    // Past the last sentence operateStatus becomes -4 and the thread waits. If the
                    // mode is still auto-loop when it wakes, the index wraps to 0 and the list
                    // plays again; otherwise the while condition fails and the loop ends.
                    if (controller.currentIndex >= controller.sentences.size()) {
                        controller.verifyCurrentSentence();

                        // 自动播放完毕后，通知界面刷新按钮状态
                        controller.handler.post(new LoopCompleteRunnable(this));
                        controller.operateStatus = -4;
                        CWLog.i("SpeechControler", "播放资源音频  播放线程开始挂起44currentListenAndRepeatIndex >= sentences.size()");
                        controller.waitPlay();
                        CWLog.i("SpeechControler", "播放资源音频  播放线程开始挂起44currentListenAndRepeatIndex >= sentences.size()");
                        if (controller.mode == controller.baseMode + 2) {
                            controller.currentIndex = 0;
                        }
                        continue;
                    }

                    // Between sentences the thread sleeps delayMs and then reports -1 through
                    // onScoreChanged.
                    SystemClock.sleep(controller.delayMs);
                    CWLog.i("SpeechControler", "系统休息1000毫秒，切换句子: mOnSpeechListener.onComplete(-1)");
                    controller.resultCallback.onScoreChanged(-1.0F);
                }
                continue;
            }

            if (controller.skipped) {// 跳过评测
                // A skip advances without recording, lowers totalWords by one and waits a fixed
                // 1000 ms.
                controller.currentIndex++;
                controller.totalWords--;
                controller.skipped = false;
                SystemClock.sleep(1000);
                continue;
            } else {
                if (controller.operateStatus == 5) {
                    break;
                }

                // A pause raised while the source audio played restarts the pass at the same
                // index, so the sentence replays and nothing is recorded.
                if (controller.paused) {
                    continue;
                }
                CWLog.i("SpeechControler", "------run2 operateStatus:" + controller.operateStatus);
                if (controller.isStopped()) {
                    CWLog.i("SpeechControler", "播放资源音频  播放线程开始挂起55暂停");
                    controller.waitPlay();
                    CWLog.i("SpeechControler", "播放资源音频  播放线程开始挂起完成55暂停");
                    if (controller.operateStatus == 5) {
                        break;
                    }
                }

                // The thread then waits until the scoring path, such as SentenceScoreRunnable or
                // the play listener, calls notifyPlay.
                synchronized (controller.sentences) {
                    controller.startPromptAndRecord(controller.currentIndex);
                    CWLog.i("SpeechControler", "------run4 operateStatus:" + controller.operateStatus);
                }

                CWLog.i("SpeechControler", "播放线程挂起");
                controller.waitPlay();
                CWLog.i("SpeechControler", "播放线程挂起完成");
                if (controller.operateStatus == 5) {
                    break;
                }

                // Only an unpaused result advances; a paused one, such as a first score under 20,
                // stays on the same index. lowScoreFirst is reset so the next sentence gets its
                // own low-score replay, and onWordComplete gets the finished index only when more
                // sentences remain.
                if (!controller.paused) {
                    controller.currentIndex++;
                    controller.lowScoreFirst = false;
                    if (controller.currentIndex < controller.sentences.size()) {
                        SystemClock.sleep(controller.delayMs);
                        CWLog.i("SpeechControler", "系统休息1000 onOneWordComplete transcoding:if (currentListenAndRepeatIndex < sentences.size())");
                        controller.onWordComplete(controller.currentIndex - 1);
                    }
                }
            }
        }// while循环结束
        // Skipped after a status-5 break. Otherwise, when a result callback is set, an index still
        // inside the list gets onOneComplete2 and an index past the end gets onAllComplete2;
        // onWordComplete then gets the last index, e.g. 4 sentences finishing at index 4 report 3.
        if (controller.operateStatus != 5) {
            if (controller.resultCallback != null) {
                if (controller.currentIndex < controller.sentences.size()){
                    controller.onOneComplete2();
                } else {
                    controller.onAllComplete2();
                }
            }
            CWLog.i("SpeechControler", "onOneWordComplete transcoding:非系统休息");
            controller.onWordComplete(controller.currentIndex - 1);
            CWLog.i("SpeechControler", "complete");
        }
        // Reset on every exit, including a status-5 break.
        controller.operateStatus = 0;
    }
}
