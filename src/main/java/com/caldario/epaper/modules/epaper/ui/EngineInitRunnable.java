/*
 * Releases and then re-initializes the offline evaluation SDK from the app's files directory. The
 * outcome goes into the static ImageDisplayConfig.selectedIndex: 1 when initOfflineSdk returns
 * NOERROR, 2 for any other code.
 */
package com.caldario.epaper.modules.epaper.ui;

import com.caldario.epaper.util.ImageDisplayConfig;
import com.lorsano.engine.ErrorCode;
import com.lorsano.engine.LorsaNoSDKFactory;

/**
 * Initializes the offline evaluation SDK and records whether it succeeded (1) or not (2).
 */
class EngineInitRunnable implements Runnable {
    final ListenSpeakVideoActivity activity;

    EngineInitRunnable(ListenSpeakVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Release runs before init on every run, so each run starts initialization afresh.
        LorsaNoSDKFactory.release(activity.getApplicationContext());
        if (LorsaNoSDKFactory.initOfflineSdk(
                activity.getApplicationContext(),
                activity.getFilesDir().getAbsolutePath()) == ErrorCode.NOERROR) {
            ImageDisplayConfig.selectedIndex = 1;
        } else {
            ImageDisplayConfig.selectedIndex = 2;
        }
    }
}
