package com.caldario.epaper.modules.epaper.ui;

import com.caldario.epaper.util.ImageDisplayConfig;
import com.lorsano.engine.d_2;

class EngineInitRunnable2 implements Runnable {
    private final ListenSpeakWorkActivity activity;

    EngineInitRunnable2(ListenSpeakWorkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        com.f.a.a.a.a.i.a(activity.getApplicationContext());
        // selectedIndex becomes 1 when this call returns NOERROR and 2 otherwise. The preceding
        // call's result is not used.
        ImageDisplayConfig.selectedIndex = com.f.a.a.a.a.i.a(activity.getApplicationContext(),
                activity.getFilesDir().getAbsolutePath()) == d_2.NOERROR ? 1 : 2;
    }
}
