/*
 * Restarts the offline speech engine for WordReadActivity and records success or failure in
 * ImageDisplayConfig.selectedIndex.
 */
package com.caldario.epaper.modules.evaluate.ui;

import com.caldario.epaper.util.ImageDisplayConfig;
import com.lorsano.engine.ErrorCode;
import com.lorsano.engine.LorsaNoSDKFactory;

final class SpeechInitTask implements Runnable {
    private final WordReadActivity activity;

    SpeechInitTask(WordReadActivity wordReadActivity) {
        activity = wordReadActivity;
    }

    @Override
    public void run() {
        // The engine is released first so that each retry begins fresh.
        LorsaNoSDKFactory.release(activity.getApplicationContext());
        ErrorCode result = LorsaNoSDKFactory.initOfflineSdk(activity.getApplicationContext(), activity.getFilesDir().getAbsolutePath());
        // playRecording treats 2 as failed and schedules this task again.
        ImageDisplayConfig.selectedIndex = result == ErrorCode.NOERROR ? 1 : 2;
    }
}
