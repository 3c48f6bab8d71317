/*
 * Background loop that walks controller.wordDetails by currentIndex. For each item it highlights
 * it, plays a prompt through evaluateWord, records through startRecord, then posts the score and
 * advances. Between steps it blocks in controller.waitPlay() and depends on notifyPlay calls and
 * on flags other code sets on the controller: operateStatus, paused, skipped and restarted. An
 * operateStatus of 5 ends the loop at each checkpoint. When the loop ends any other way, it posts
 * CompleteRunnable (if a callback is set) and resets operateStatus to 0.
 */
package com.caldario.epaper.modules.evaluate.speech;

import android.os.SystemClock;

import com.caldario.epaper.modules.evaluate.bean.AnswerRecorder;
import com.caldario.libs.utils.CWLog;

import java.util.ArrayList;

class RepeatLoopThread extends Thread {
    final ListenRepeatController controller;

    RepeatLoopThread(ListenRepeatController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {// 开始朗读重复读
        if (controller.recorders == null)
            controller.recorders = new ArrayList<AnswerRecorder>();
        controller.operateStatus = 1;
        while (controller.currentIndex < controller.wordDetails.size()) {

            if (controller.operateStatus == 5) {
                break;
            }

            // After a restart, waits 500 ms before the item; restarted is cleared once
            // evaluateWord has been issued.
            if (controller.restarted) {
                SystemClock.sleep(500);
            }

            if (controller.isStopped()) {// 停止朗读
                controller.waitPlay();
            }
            // Re-checked after waitPlay, because a stop can be what woke the thread.
            if (controller.operateStatus == 5) {
                break;
            }
            controller.handler.post(new HighlightRunnable(this));
            // resumeIndex records the item in progress so a resume can return to it.
            controller.resumeIndex = controller.currentIndex;
            // paused means this pass repeats an interrupted item: no new recorder and no score
            // reset, only the flag is cleared. A recorder is added only while the list is shorter
            // than currentIndex + 1, so a repeated item reuses its recorder.
            if (!controller.paused) {
                AnswerRecorder r = null;
                if (controller.recorders.size() <= controller.currentIndex) {
                    r = new AnswerRecorder();
                    controller.recorders.add(r);
                }
                controller.startTime = System.currentTimeMillis();
                controller.repeatMark = 0;
                // Posting a score of 0 clears the shown score before the new attempt.
                controller.postScore(0);
            } else {
                controller.paused = false;
            }

            CWLog.i("SpeechControler", "------run1 operateStatus:" + controller.operateStatus);
            if (controller.isStopped()) {// 播放提示音
                controller.waitPlay();
                if (controller.operateStatus == 5) {
                    break;
                }
            }
            synchronized (controller.wordDetails) {
                controller.operateStatus = 1;
                controller.playStatus = 1;
                controller.evaluateWord(controller.currentIndex, controller.mode == 1);
            }
            controller.restarted = false;
            controller.waitPlay();
            // WordPlayRunnable sets skipped and calls notifyPlay when a word has no audio URL. The
            // item is then passed over without recording, and totalWords drops by one, so totals
            // exclude it.
            if (controller.skipped) {

                controller.currentIndex++;
                controller.totalWords--;

                controller.skipped = false;
                SystemClock.sleep(500);
                continue;
            } else if (controller.operateStatus == 5) {
                break;
            }

            // If paused was set during the prompt, the same index is retried from the top, where
            // the paused branch clears the flag.
            if (controller.paused)
                continue;

            CWLog.i("SpeechControler", "------run2 operateStatus:" + controller.operateStatus);
            if (controller.isStopped()) {// 开始录音
                controller.waitPlay();
                if (controller.operateStatus == 5) {
                    break;
                }
            }

            synchronized (controller.wordDetails) {
                controller.startRecord(controller.currentIndex);
                CWLog.i("SpeechControler", "------run4 operateStatus:" + controller.operateStatus);
            }

            // Blocks until the recording is stopped and scored; ScoreResultRunnable calls
            // notifyPlay in its non-low-score path.
            controller.waitPlay();// 停止录音

            if (controller.operateStatus == 5) {
                break;
            }
            if (!controller.paused) {
                AnswerRecorder recorder = null;
                if (controller.currentIndex < controller.recorders.size()) {
                    recorder = controller.recorders.get(controller.currentIndex);
                }
                if (controller.currentIndex < controller.wordDetails.size()) {
                    SystemClock.sleep(controller.delayMs);
                }

                // With no recorder at this index, a score of 0 is posted.
                float score = recorder != null ? recorder.getScore() : 0;
                controller.postScore(score);// 评分结束

                // paused is checked again because a first low score sets it while the result is
                // handled. The index is then not advanced, so the next pass repeats the same item
                // once.
                if (!controller.paused) {
                    controller.onWordComplete(controller.currentIndex);
                    controller.currentIndex++;
                }

            }

        }

        // Status 5 means stop2-style termination, so no completion is reported and the status is
        // left as is.
        if (controller.operateStatus != 5) {
            if (controller.callback != null) {
                controller.handler.post(new CompleteRunnable(this));
            }
            controller.operateStatus = 0;
            CWLog.i("SpeechControler", "complete");
        }

    }
}
