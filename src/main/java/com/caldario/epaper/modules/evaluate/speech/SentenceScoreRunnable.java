/*
 * Handles one evaluation result: the score is recorded and shown, and the code then decides how
 * the play loop goes on. A first score under 20 pauses the loop and plays a random low-score clip
 * tagged "pcm". Otherwise it plays spoken feedback, replays the recording for comparison, or wakes
 * the loop directly.
 */
package com.caldario.epaper.modules.evaluate.speech;

import com.caldario.libs.audio.play.AudioPlayer;
import com.caldario.libs.oralevaluate.bean.EvaluateResult;
import com.caldario.libs.utils.CWLog;

class SentenceScoreRunnable implements Runnable {

    final SpeechController controller;
    final EvaluateResult result;
    final int errorCode;

    SentenceScoreRunnable(SpeechController controller, EvaluateResult result, int errorCode) {
        this.controller = controller;
        this.result = result;
        this.errorCode = errorCode;
    }

    @Override
    public void run() {
        CWLog.i("SpeechControler", "评测结果   ======" + result.getScore() + "#########################+++++++++++++++++++++++++ ");
        // Error code -2 blanks the view and reports a stop, but the result is still scored and
        // handled below.
        if (errorCode == -2) {
            controller.speechView.showEmpty();
            controller.resultCallback.onEvaluateStopped();
            CWLog.i("SpeechControler", "评测错误  报错了停止录音刷新界面  i == -2");
        }
        // The score is truncated, e.g. 19.9 becomes 19 and so counts as under 20.
        int score = (int) result.getScore();

        controller.startRecord(score, false);// 评测完毕写入每个语块的评测分数
        int i = 0;

        // lowScoreFirst limits the low-score path to once per sentence; PlayLoopThread clears it
        // when it advances.
        if (!controller.lowScoreFirst && score < 20) {
            i = 1;
        }

        controller.speechView.showEvaluateResult(result, controller.currentSentence, controller.isWordMode());

        if (i != 0) {// 自动播放.对比得分过低时,播放不好
            controller.paused = true;
            controller.lowScoreFirst = true;
            controller.operateStatus = 3;
            controller.playStatus = 6;
            AudioPlayer.getInstance().play(EvaluateUtils.randomIcon(EvaluateUtils.lowIcons), controller.context, "pcm");
            CWLog.i("SpeechControler", "播放评价语");
        } else {
            if (controller.enabled) {// 自动播放评分语
                controller.playScoreFeedback(score);
            } else {
                if (controller.autoReplay) { // 单词/句子对比循环跟读
                    // 模式：需要遍历所有单词/句子依次播放录音对比
                    controller.operateStatus = 3;
                    controller.playStatus = 5;
                    controller.playRecording(controller.currentIndex);
                } else if (controller.operateStatus != -1
                        && controller.operateStatus != -4) {
                    // The loop is not woken while operateStatus is -1 or -4; -4 is set while the
                    // loop waits past the last sentence.
                    controller.notifyPlay();
                    CWLog.i("SpeechControler", "评分结束后,不播放评价语  不重新读时 唤醒播放线程");
                }
            }
        }
    }
}
