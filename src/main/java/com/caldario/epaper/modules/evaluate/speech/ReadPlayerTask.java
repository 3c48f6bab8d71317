/*
 * Runs 100 ms after the player reports it is ready, logging the old lastMark and then copying
 * curMark into it.
 */
package com.caldario.epaper.modules.evaluate.speech;

import com.caldario.libs.utils.CWLog;

class ReadPlayerTask implements Runnable {
    final PlayListener listener;

    ReadPlayerTask(PlayListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        CWLog.i("SpeechControler", "onReadPlayer:" + this.listener.controller.lastMark);
        this.listener.controller.lastMark = this.listener.controller.curMark;
    }
}
