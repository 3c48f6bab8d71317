/*
 * SentenceRecordRunnable installs this on the state image when recording starts, so taps during
 * recording replace the image's earlier click action.
 */
package com.caldario.epaper.modules.evaluate.speech;

import android.view.View;

/**
 * 录音期间替换状态图的点击监听, 点击不做任何事
 */
class RecordClickListener implements View.OnClickListener {
    final SentenceRecordRunnable parent;

    RecordClickListener(SentenceRecordRunnable startRecordRunnable) {
        this.parent = startRecordRunnable;
    }

    @Override
    public void onClick(View v) {
    }
}
