/*
 * Handles the class-list response requested by MainActivity.loadClassList. It picks a default
 * class, saves both the list and the default through PreferenceStore, and mirrors them into
 * EApplication so both copies agree. Failures are only logged under MainActivity's tag.
 */
package com.caldario.epaper.ui;

import com.caldario.epaper.application.EApplication;
import com.caldario.epaper.modules.me.bean.Clazz;
import com.caldario.epaper.modules.me.ui.MyWorkFragment;
import com.caldario.epaper.util.PreferenceStore;
import com.caldario.libs.utils.CWLog;
import com.caldario.mobilelib.callback.RequestCallback;

import java.io.Serializable;
import java.util.List;

class ClassListCallback extends RequestCallback {
    final MainActivity activity;

    ClassListCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void success(Object data) {
        List<Clazz> list = (List<Clazz>)data;
        EApplication app = (EApplication)activity.getBaseApplication();
        Clazz currentDefault = app.getDefaultClazz();
        // Stays null for a null or empty list, and that null is then saved and set as the default.
        Clazz defaultClazz = null;
        if ((list != null) && (!list.isEmpty())) {
            // Keeps the current default when it is still in the new list, matched by Clazz
            // equality. Otherwise it falls back to the first entry: index -1 becomes 0.
            int index = list.indexOf(currentDefault);
            defaultClazz = list.get(index < 0 ? 0 : index);
        }
        PreferenceStore.getInstance().saveSerializable("SHARE_KEY_CLASS_DEFAULT", defaultClazz);
        PreferenceStore.getInstance().saveSerializable("SHARE_KEY_CLASS_LIST", (Serializable)list);
        app.setClazzList(list);
        app.setDefaultClazz(defaultClazz);
        if ((MyWorkFragment) activity.fragments.get(0) != null) {
        }
    }

    @Override
    public void failed(int code, Object data) {
        CWLog.d(MainActivity.TAG, code + "");
    }

    @Override
    public void failed(Object error) {
        CWLog.d(MainActivity.TAG, error + "");
    }
}
