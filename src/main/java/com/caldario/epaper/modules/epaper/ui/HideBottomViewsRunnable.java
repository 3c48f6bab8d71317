/*
 * Hides the scroll container and both bottom bars of the activity reached through a
 * ProgressTimerTask. It is posted with runOnUiThread because Android views may only be changed on
 * the UI thread, not on the timer thread.
 */
package com.caldario.epaper.modules.epaper.ui;

import android.view.View;

import com.caldario.epaper.R;

class HideBottomViewsRunnable implements Runnable {
    final ProgressTimerTask task;

    HideBottomViewsRunnable(ProgressTimerTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.scrollContainer.setVisibility(View.GONE);
        task.activity.findViewById(R.id.bottom_view).setVisibility(View.GONE);
        task.activity.findViewById(R.id.do_work_bottom_view).setVisibility(View.GONE);
    }
}
