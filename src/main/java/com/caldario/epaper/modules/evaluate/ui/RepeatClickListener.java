/*
 * Click handler for reading again. It deletes the current task's answer folder, stops audio
 * playback and runs finishRepeatRead, keeping the again button disabled while that runs.
 */
package com.caldario.epaper.modules.evaluate.ui;

import android.view.View;

import com.caldario.epaper.util.StoragePaths;
import com.caldario.libs.audio.play.AudioPlayer;
import com.caldario.libs.utils.FileUtils;
import com.caldario.mobilelib.listener.ClickListener;

final class RepeatClickListener extends ClickListener {
    private final BaseSpeechActivity activity;

    RepeatClickListener(BaseSpeechActivity activity) {
        this.activity = activity;
    }

    @Override
    public void avertRepeatOnClick(View view) {
        // Deleting by taskId removes the answers of the session being restarted.
        FileUtils.delete(StoragePaths.ensureAnswerDir(activity.taskId));
        activity.speechAgainButton.setEnabled(false);
        // Playback is stopped before finishRepeatRead resets the session.
        AudioPlayer.getInstance().stop();
        activity.finishRepeatRead();
        activity.speechAgainButton.setEnabled(true);
    }
}
