/*
 * Handles a class-list request for ClassListActivity. On success it shows the returned classes and
 * then calls loadClassList. A failure with a status code also calls loadClassList, while a failure
 * without one does nothing.
 */
package com.caldario.epaper.modules.me.ui;

import com.caldario.epaper.modules.me.bean.Clazz;
import com.caldario.mobilelib.callback.RequestCallback;

import java.util.List;

class ClassListLoadCallback extends RequestCallback {

    final ClassListActivity activity;

    ClassListLoadCallback(ClassListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void failed(Object object) {
    }

    @Override
    public void failed(int statusCode, Object object) {

        activity.loadClassList();
    }

    @Override
    public void success(Object object) {
        activity.refreshClassList((List<Clazz>) object);
        activity.loadClassList();
    }
}
