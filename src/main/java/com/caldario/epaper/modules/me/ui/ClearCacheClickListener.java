/*
 * Clear-cache button handler. It closes the action sheet, shows a progress bar titled with the
 * activity's title, and then schedules a ClearCacheTask through DelayedTaskScheduler with argument
 * 10.
 */
package com.caldario.epaper.modules.me.ui;

import android.view.View;

import com.caldario.mobilelib.listener.ClickListener;
import com.caldario.mobilelib.activity.DelayedTaskScheduler;

class ClearCacheClickListener extends ClickListener {
    final SettingActivity activity;

    ClearCacheClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void avertRepeatOnClick(View view) {
        activity.actionSheet.dismiss();
        activity.showMiddleProgressBar(activity.getTitleText());
        // The progress bar stays visible until ClearCacheUiUpdater hides it after the deletion.
        DelayedTaskScheduler.getInstance().schedule(new ClearCacheTask(this), 10);
    }
}
