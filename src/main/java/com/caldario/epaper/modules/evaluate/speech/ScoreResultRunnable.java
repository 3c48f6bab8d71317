/*
 * Applies one evaluation result on the thread it is posted to. It records the score truncated to
 * int, shows the result, then picks the next step. A first score under 20 pauses the item, sets
 * status 3 and play status 6, and plays a random low-score prompt. Otherwise, when enabled is
 * false, it either replays the user's recording (autoReplay) or wakes the waiting loop with
 * notifyPlay.
 */
package com.caldario.epaper.modules.evaluate.speech;

import com.caldario.libs.audio.play.AudioPlayer;
import com.caldario.libs.oralevaluate.bean.EvaluateResult;

class ScoreResultRunnable implements Runnable {
    final ListenRepeatController controller;
    final int code;
    final EvaluateResult result;

    ScoreResultRunnable(ListenRepeatController controller, int code, EvaluateResult result) {
        this.controller = controller;
        this.code = code;
        this.result = result;
    }

    @Override
    public void run() {// 评分结果 根据评分结果 选择是否 对单词进行提示
        // Code -2 empties the view and reports the evaluation as stopped, but execution still
        // falls through to the scoring below, so result must be non-null.
        if (code == -2) {
            controller.speechView.showEmpty();
            controller.callback.onEvaluateStopped();
        }
        int score = (int) result.getScore();
        // Worked case: a first score of 15 gives lowplay true and sets lowScoreFirst, so a second
        // low score of 10 on the same item goes to the later branches instead. recordWord gets
        // false whenever lowplay is true.
        boolean lowplay = !controller.lowScoreFirst && score < 20;
        controller.recordWord(score, !lowplay && controller.enabled);
        controller.speechView.showResult(result);
        if (lowplay) {
            controller.paused = true;
            controller.lowScoreFirst = true;
            controller.operateStatus = 3;
            controller.playStatus = 6;
            AudioPlayer.getInstance().play(EvaluateUtils.randomIcon(EvaluateUtils.lowIcons), controller.context, "pcm");
        } else if (controller.autoReplay && !controller.enabled) {
            controller.operateStatus = 3;
            controller.playStatus = 5;
            controller.playRecord(controller.currentIndex);
        } else if (!controller.enabled) {
            // Resetting lowScoreFirst gives the next item its own single low-score prompt.
            // notifyPlay is skipped when operateStatus is -1.
            controller.lowScoreFirst = false;
            if (controller.operateStatus != -1)
                controller.notifyPlay();
        }
    }
}
