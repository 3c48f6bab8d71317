/*
 * Starts recording the current word. If the controller is stopped it does nothing. Otherwise it
 * sets status 2, points the evaluation engine at the word's text and audio file, starts it, and
 * schedules StopRecordRunnable to end the recording audioDuration ms later.
 */
package com.caldario.epaper.modules.evaluate.speech;

import com.caldario.epaper.modules.evaluate.bean.WordDetail;
import com.caldario.libs.utils.CWLog;

class StartRecordRunnable implements Runnable {
    final ListenRepeatController controller;

    StartRecordRunnable(ListenRepeatController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        if (controller.isStopped())
            return;
        controller.speechView.showError();
        controller.callback.onEvaluateReset();
        controller.speechView.getStateImg().setOnClickListener(new StateImageClickListener(this));
        controller.operateStatus = 2;

        // currentIndex must be within wordDetails here, or get throws.
        WordDetail wordDetail = controller.wordDetails.get(controller.currentIndex);
        CWLog.d("SpeechControler", "record start: " + controller.getWordAudioFile(wordDetail).getAbsolutePath());
        controller.evaluateEngine.setText(wordDetail.getWords());
        controller.evaluateEngine.setRecordPath(controller.getWordAudioFile(wordDetail).getAbsolutePath());
        controller.evaluateEngine.start();
        CWLog.eOut("SpeechControler", "start:" + wordDetail.getWords() + "  operateStatus:" + controller.operateStatus);

        // The delay fixes the recording length at audioDuration ms from the start.
        controller.handler.postDelayed(new StopRecordRunnable(this), controller.audioDuration);
    }

}
