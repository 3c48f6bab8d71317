/*
 * Handles the answer to a join-by-code request. A returned class is announced, saved as the
 * default and added to the cached class list, then the activity finishes. With flagType 0 the
 * class list screen opens first; otherwise the result is set to OK for the caller. A null class or
 * any failure hides the progress bar and shows an error: the response text when a status is given,
 * a connection message otherwise.
 */
package com.caldario.epaper.modules.me.ui;

import android.app.Activity;

import com.caldario.epaper.StringResourceIds;
import com.caldario.epaper.modules.me.bean.Clazz;
import com.caldario.epaper.modules.me.helper.ActivityNavigator;
import com.caldario.mobilelib.callback.RequestCallback;

class JoinClassResultCallback extends RequestCallback {

    final JoinClassActivity activity;

    JoinClassResultCallback(JoinClassActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(Object object) {
        final Clazz clazz = (Clazz) object;
        if (clazz != null) {
            activity.hideMiddleProgressBar();
            activity.showToastSuccess(StringResourceIds.join_class_success);
            activity.saveDefaultClass(clazz);
            activity.cacheClassList(clazz);

            if (activity.flagType == 0)
                ActivityNavigator.openClassList(activity, StringResourceIds.go_back, -1, 0, null, clazz);
            else
                activity.setResult(Activity.RESULT_OK);
            // finish runs on both branches, after the new screen is opened or the result is set.
            activity.finish();
        } else
            failed(null);
    }

    @Override public void failed(int status, Object object) {
        activity.hideMiddleProgressBar();
        activity.showToastError(String.valueOf(object));
    }

    @Override public void failed(Object object) {
        activity.hideMiddleProgressBar();
        activity.showToastError(StringResourceIds.connect_disable);
    }
}
