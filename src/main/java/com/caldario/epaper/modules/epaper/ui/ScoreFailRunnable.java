/*
 * Switches the scoring panel to its failed state. The progress is set to full, the panel shows the
 * failure icon and no-result text, the save tip and retry button appear, and the bar is hidden.
 * RetryScoreClickListener undoes these view changes.
 */
package com.caldario.epaper.modules.epaper.ui;

import android.view.View;

import com.caldario.epaper.R;

class ScoreFailRunnable implements Runnable {
    final ListenSpeakWorkActivity activity;

    ScoreFailRunnable(ListenSpeakWorkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.makeScoreSeekBar.setProgress(activity.makeScoreSeekBar.getMax());
        activity.makeScoreView.setVisibility(View.VISIBLE);
        activity.resultIcon.setImageResource(R.mipmap.ic_make_score_fail);
        activity.resultTipView.setText(R.string.no_score_result);
        activity.saveTipView.setVisibility(View.VISIBLE);
        activity.retryButton.setVisibility(View.VISIBLE);
        activity.makeScoreSeekBar.setVisibility(View.GONE);
    }
}
