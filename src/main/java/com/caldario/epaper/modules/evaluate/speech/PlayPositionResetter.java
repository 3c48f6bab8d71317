/*
 * Posted 100 ms after each duration report that is not for the aside clip; when the handler runs
 * it, it logs lastMark and then copies curMark into it.
 */
package com.caldario.epaper.modules.evaluate.speech;

import com.caldario.libs.utils.CWLog;

class PlayPositionResetter implements Runnable {
    final SpeechPlayListener listener;

    PlayPositionResetter(SpeechPlayListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        CWLog.i("SpeechControler", "onReadPlayer:" + listener.controller.lastMark);
        listener.controller.lastMark = listener.controller.curMark;
    }
}
