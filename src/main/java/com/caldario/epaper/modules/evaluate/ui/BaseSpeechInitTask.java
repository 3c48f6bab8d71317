package com.caldario.epaper.modules.evaluate.ui;

import com.caldario.epaper.util.ImageDisplayConfig;
import com.lorsano.engine.d_2;

/**
 * Retries speech engine setup for the listening screen. It writes 1 on NOERROR, otherwise 2, into
 * the shared selectedIndex.
 */
final class BaseSpeechInitTask implements Runnable {
    private final BaseListenerWorkActivity activity;

    BaseSpeechInitTask(BaseListenerWorkActivity listenerWorkActivity) {
        activity = listenerWorkActivity;
    }

    @Override
    public void run() {
        com.f.a.a.a.a.i.a(activity.getApplicationContext());
        d_2 result = com.f.a.a.a.a.i.a(activity.getApplicationContext(), activity.getFilesDir().getAbsolutePath());
        ImageDisplayConfig.selectedIndex = result == d_2.NOERROR ? 1 : 2;
    }
}
