/*
 * Adds a just-joined class to the cached class list. On success it takes the returned list, or a
 * new empty one if null, and appends the class when not already contained. It then saves the list
 * to PreferenceStore and to the application. Both failure overloads replace the cache with a list
 * holding only that class.
 */
package com.caldario.epaper.modules.me.ui;

import com.caldario.epaper.modules.me.bean.Clazz;
import com.caldario.epaper.util.PreferenceStore;
import com.caldario.mobilelib.callback.RequestCallback;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

class JoinClassAddCallback extends RequestCallback {

    final JoinClassActivity activity;

    final Clazz clazz;

    JoinClassAddCallback(JoinClassActivity activity, Clazz clazz) {
        this.activity = activity;
        this.clazz = clazz;
    }

    @Override
    public void success(Object object) {
        List<Clazz> clazzs = (List<Clazz>) object;
        if (clazzs == null)
            clazzs = new ArrayList<Clazz>();
        // contains uses Clazz.equals; when the class is already present nothing is saved, and both
        // stores keep what they had.
        if ( ! clazzs.contains(clazz)) {
            clazzs.add(clazz);
            PreferenceStore.getInstance().saveSerializable("SHARE_KEY_CLASS_LIST", (Serializable) clazzs);
            activity.application.setClazzList(clazzs);
        }
    }

    @Override
    public void failed(int status, Object object) {
        // Failures with a status take the same path as plain ones; status and object are ignored.
        failed(null);
    }

    @Override public void failed(Object object) {
        // no cached list available: store a list holding only this class
        List<Clazz> clazzs = new ArrayList<Clazz>();
        clazzs.add(clazz);
        PreferenceStore.getInstance().saveSerializable(
                "SHARE_KEY_CLASS_LIST", (Serializable) clazzs);
        activity.application.setClazzList(clazzs);
    }
}
