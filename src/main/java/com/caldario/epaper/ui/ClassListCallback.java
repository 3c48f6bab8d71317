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
    public void success(Object paramObject) {
        List<Clazz> list = (List<Clazz>)paramObject;
        EApplication localEApplication = (EApplication)activity.getBaseApplication();
        Clazz mclazz = localEApplication.getDefaultClazz();
        Clazz defaultClazz = null;
        if ((list != null) && (!list.isEmpty())) {
            int itemSize = list.indexOf(mclazz);
            defaultClazz = (Clazz)list.get(itemSize < 0 ? 0 : itemSize);
        }
        PreferenceStore.getInstance().saveSerializable("SHARE_KEY_CLASS_DEFAULT", defaultClazz);
        PreferenceStore.getInstance().saveSerializable("SHARE_KEY_CLASS_LIST", (Serializable)list);
        localEApplication.setClazzList(list);
        localEApplication.setDefaultClazz(defaultClazz);
        if ((MyWorkFragment) activity.fragments.get(0) != null) {
        }
    }

    @Override
    public void failed(int paramInt, Object paramObject) {
        CWLog.d(MainActivity.TAG, paramInt + "");
    }

    @Override
    public void failed(Object paramObject) {
        CWLog.d(MainActivity.TAG, paramObject + "");
    }
}
