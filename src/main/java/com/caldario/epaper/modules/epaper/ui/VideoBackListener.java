package com.caldario.epaper.modules.epaper.ui;

import com.caldario.mobilelib.listener.GoBackListener;

/**
 * Back listener for the ListenSpeakVideoActivity that delegates to confirmBack().
 */
class VideoBackListener implements GoBackListener {
    final ListenSpeakVideoActivity activity;

    VideoBackListener(ListenSpeakVideoActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void goBack() {
        // Back handling is entirely delegated; this listener keeps no state of its own.
        activity.confirmBack();
    }
}
