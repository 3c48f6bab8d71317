/*
 * Restarts the offline speech engine for the listener activity and publishes the result in the
 * shared ImageDisplayConfig.selectedIndex flag.
 */
package com.caldario.epaper.modules.evaluate.ui;

import com.caldario.epaper.util.ImageDisplayConfig;
import com.lorsano.engine.ErrorCode;
import com.lorsano.engine.LorsaNoSDKFactory;

final class BaseSpeechInitTask implements Runnable {
    private final BaseListenerWorkActivity activity;

    BaseSpeechInitTask(BaseListenerWorkActivity listenerWorkActivity) {
        activity = listenerWorkActivity;
    }

    @Override
    public void run() {
        // Any running engine is released before the offline init is tried again.
        LorsaNoSDKFactory.release(activity.getApplicationContext());
        ErrorCode result = LorsaNoSDKFactory.initOfflineSdk(activity.getApplicationContext(), activity.getFilesDir().getAbsolutePath());
        // 1 marks NOERROR and 2 marks any other error code.
        ImageDisplayConfig.selectedIndex = result == ErrorCode.NOERROR ? 1 : 2;
    }
}
