/*
 * Shows the result of an upgrade check on the settings screen. It hides updateProgress first, then
 * shows a toast or changes that view according to the first status code.
 */
package com.caldario.epaper.modules.me.ui;

import android.view.View;

import com.caldario.epaper.StringResourceIds;
import com.caldario.mobilelib.activity.UpdateCallback;

class UpdateStatusHandler extends UpdateCallback {
    final SettingActivity activity;

    UpdateStatusHandler(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void excuteSelfMethod(Object... objArr) {
        activity.updateProgress.setVisibility(View.GONE);
        // With no arguments the progress view simply stays hidden.
        if (objArr != null && objArr.length > 0) {
            // equals compares against boxed Integers, so only Integer codes match; for example, a
            // Long -1 falls through and is ignored.
            if (objArr[0].equals(-1)) {
                activity.showToastError(StringResourceIds.download_apk_failed);
            } else if (objArr[0].equals(1)) {
                activity.showToastSuccess(StringResourceIds.alreadylatest);
            } else if (objArr[0].equals(2)) {
                // Code 2 shows the progress view again, and code 4 keeps it hidden.
                activity.updateProgress.setVisibility(View.VISIBLE);
            } else if (objArr[0].equals(4)) {
                activity.updateProgress.setVisibility(View.GONE);
            }
        }
    }
}
