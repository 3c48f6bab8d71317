/*
 * Plays the start-record prompt clip through the shared AudioPlayer with the tag "asideTag";
 * SpeechPlayListener checks that tag, ignores the clip's duration and moves straight on to the
 * record step when it stops.
 */
package com.caldario.epaper.modules.evaluate.speech;

import com.caldario.epaper.RawIds;
import com.caldario.libs.audio.play.AudioPlayer;
import com.caldario.libs.utils.CWLog;

class PlayAsideRunnable implements Runnable {
    final SpeechController controller;

    PlayAsideRunnable(SpeechController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        CWLog.i("SpeechControler", "开始播放旁白音频  非常重要======================");
        AudioPlayer.getInstance().play(RawIds.repeat_read_start_record, controller.context, "asideTag");
        CWLog.i("SpeechControler", "播放旁白音频结束  非常重要======================");
    }
}
