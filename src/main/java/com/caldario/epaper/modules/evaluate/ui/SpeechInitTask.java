package com.caldario.epaper.modules.evaluate.ui;

import com.caldario.epaper.util.ImageDisplayConfig;
import com.lorsano.engine.d_2;

/**
 * Retries speech engine setup. It stores 1 on NOERROR and 2 on any other result in the shared
 * selectedIndex that playRecording checks.
 */
final class SpeechInitTask implements Runnable {
    private final WordReadActivity activity;

    SpeechInitTask(WordReadActivity wordReadActivity) {
        activity = wordReadActivity;
    }

    @Override
    public void run() {
        com.f.a.a.a.a.i.a(activity.getApplicationContext());
        d_2 result = com.f.a.a.a.a.i.a(activity.getApplicationContext(), activity.getFilesDir().getAbsolutePath());
        ImageDisplayConfig.selectedIndex = result == d_2.NOERROR ? 1 : 2;
    }
}
