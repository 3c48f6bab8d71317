/*
 * Takes the controller from the SpeechPlayListener and passes no RequestCallback, so both dialog
 * buttons are built with null.
 */
package com.caldario.epaper.modules.evaluate.speech;

/**
 * 句子音频播放失败后, 在主线程弹出反馈对话框(反馈问题 / 学习下一个), 两者都会跳过当前句子
 */
class ErrorRecoveryRunnable implements Runnable {
    final SpeechPlayListener listener;

    ErrorRecoveryRunnable(SpeechPlayListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.controller.showFeedbackDialog(null);
    }
}
