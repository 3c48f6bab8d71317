/*
 * Handles a class-list request for ClassListActivity by showing the returned classes and then
 * hiding the middle progress bar. Both failure overloads only hide the bar, so the list shown
 * before stays unchanged.
 */
package com.caldario.epaper.modules.me.ui;

import android.util.Log;

import com.caldario.epaper.modules.me.bean.Clazz;
import com.caldario.mobilelib.callback.RequestCallback;

import java.util.List;

class ClassListLogCallback extends RequestCallback {

    final ClassListActivity activity;

    ClassListLogCallback(ClassListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void failed(Object object) {
        activity.hideMiddleProgressBar();
    }

    @Override
    public void failed(int statusCode, Object object) {
        activity.hideMiddleProgressBar();
    }

    @Override
    public void success(Object object) {
        // Unchecked cast: the result must be a List of Clazz, and size() below needs it to be
        // non-null.
        List<Clazz> clazzs = (List<Clazz>) object;
        activity.refreshClassList(clazzs);
        Log.d("caldario", "########clazzs.size()###########" + clazzs.size());
        activity.hideMiddleProgressBar();
    }
}
