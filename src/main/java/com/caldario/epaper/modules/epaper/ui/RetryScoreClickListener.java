/*
 * Restarts scoring. It puts the in-progress icon and text in the result panel, hides the save tip
 * and retry button, and shows the progress bar. Then it resets the counters and flags, fetches the
 * voice content and submits with true.
 */
package com.caldario.epaper.modules.epaper.ui;

import android.view.View;

import com.caldario.epaper.R;

class RetryScoreClickListener implements View.OnClickListener {
    final ListenSpeakWorkActivity activity;
    
    RetryScoreClickListener(ListenSpeakWorkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.resultIcon.setImageResource(R.mipmap.ic_make_score);
        activity.resultTipView.setText(R.string.make_score_ing);
        activity.saveTipView.setVisibility(View.GONE);
        activity.retryButton.setVisibility(View.GONE);
        activity.makeScoreSeekBar.setVisibility(View.VISIBLE);
        // retryCount restarts the ProgressTimerTask bar from zero, and clearing skipUpload keeps
        // the timer from finishing the recording at once.
        activity.retryCount = 0;
        activity.skipUpload = false;
        activity.uploadingAudio = true;
        activity.fetchVoiceContent();
        activity.submitWork(true);
    }
}
