/*
 * A long press calls submitWork with false, where RetryScoreClickListener passes true. Returning
 * true consumes the event, so no normal click follows.
 */
package com.caldario.epaper.modules.epaper.ui;

import android.view.View;

class ResetProgressLongClickListener implements View.OnLongClickListener {
    final ListenSpeakWorkActivity activity;

    ResetProgressLongClickListener(ListenSpeakWorkActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        activity.submitWork(false);
        return true;
    }
}
