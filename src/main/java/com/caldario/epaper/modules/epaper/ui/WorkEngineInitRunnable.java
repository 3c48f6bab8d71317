/*
 * Releases and then starts the offline evaluation engine over the app's files directory.
 * ImageDisplayConfig.selectedIndex is set to 1 when initOfflineSdk returns NOERROR and to 2 for
 * any other code.
 */
package com.caldario.epaper.modules.epaper.ui;

import com.caldario.epaper.util.ImageDisplayConfig;
import com.lorsano.engine.ErrorCode;
import com.lorsano.engine.LorsaNoSDKFactory;

class WorkEngineInitRunnable implements Runnable {
    private final ListenSpeakWorkActivity activity;

    WorkEngineInitRunnable(ListenSpeakWorkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        LorsaNoSDKFactory.release(activity.getApplicationContext());
        ImageDisplayConfig.selectedIndex = LorsaNoSDKFactory.initOfflineSdk(activity.getApplicationContext(),
                activity.getFilesDir().getAbsolutePath()) == ErrorCode.NOERROR ? 1 : 2;
    }
}
