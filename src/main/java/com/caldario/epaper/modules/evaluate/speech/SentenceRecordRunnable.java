/*
 * Starts recording and evaluation for the current sentence. The engine gets the sentence text
 * without braces and a record file path, the view and callback are reset, and the state image
 * becomes a click target. operateStatus is set to 2, and a RecordTimeoutRunnable is posted to stop
 * recording after audioDuration ms.
 */
package com.caldario.epaper.modules.evaluate.speech;

import com.caldario.epaper.modules.evaluate.bean.Sentence;
import com.caldario.libs.utils.CWLog;

class SentenceRecordRunnable implements Runnable {
    final SpeechController controller;

    SentenceRecordRunnable(SpeechController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        // Nothing starts, and no timeout is posted, when the controller is already stopped.
        if (controller.isStopped()) {
            return;
        }
        CWLog.i("SpeechControler", "开始录音语句 record start, audioDuration:" + controller.audioDuration);
        Sentence sentence = controller.sentences.get(controller.currentIndex);
        controller.evaluateEngine.setText(EvaluateUtils.removeBraces(sentence.getText()));
        controller.evaluateEngine.setRecordPath(controller.getSentenceAudioFile(sentence).getAbsolutePath());
        controller.speechView.showError();
        controller.resultCallback.onEvaluateReset();

        controller.speechView.getStateImg().setOnClickListener(new RecordClickListener(this));
        controller.operateStatus = 2;
        controller.evaluateEngine.start();
        controller.handler.postDelayed(new RecordTimeoutRunnable(this), controller.audioDuration);
    }
}
