/*
 * Handles the class-list response for MyInfoActivity. It picks the default class, stores both the
 * default and the full list in PreferenceStore, updates the application's copies and tells the
 * activity whether the default changed. Failures only hide the progress bar and log, leaving the
 * stored classes as they were.
 */
package com.caldario.epaper.modules.me.ui;

import com.caldario.epaper.modules.me.bean.Clazz;
import com.caldario.epaper.util.PreferenceStore;
import com.caldario.libs.utils.CWLog;
import com.caldario.mobilelib.callback.RequestCallback;

import java.io.Serializable;
import java.util.List;

class MyInfoClassCallback extends RequestCallback
{
    //=============================================================================
    // 实例变量(Instance Variables)
    //=============================================================================
    final MyInfoActivity activity;

    //=============================================================================
    // 构造函数(Constructors)
    //=============================================================================
    MyInfoClassCallback(MyInfoActivity activity)
    {
        this.activity = activity;
    }

    //=============================================================================
    // 覆盖/实现方法(Overrided/Implemented Methods)
    //=============================================================================
    @SuppressWarnings("unchecked")
    @Override
    public void success(Object data)
    {
        // The progress bar is hidden first, so it goes away even if processing the list fails
        // later.
        activity.hideMiddleProgressBar();

        List<Clazz> clazzList = (List<Clazz>) data;
        Clazz defaultClass = activity.app.getDefaultClazz();
        Clazz clazz = null;
        if ((clazzList != null) && !clazzList.isEmpty())
        {
            // indexOf relies on Clazz.equals, so the old default is kept if an equal class is
            // still in the list; otherwise the first class is taken. Example: an old default
            // missing from [A, B] gives A.
            int index = clazzList.indexOf(defaultClass);
            if (index < 0)
            {
                index = 0;
            }
            clazz = clazzList.get(index);
        }
        // A null or empty list stores a null default and the list as received, so the previous
        // default is cleared.
        PreferenceStore.getInstance().saveSerializable("SHARE_KEY_CLASS_DEFAULT",
                clazz);
        PreferenceStore.getInstance().saveSerializable("SHARE_KEY_CLASS_LIST",
                (Serializable) clazzList);
        activity.app.setClazzList(clazzList);
        activity.app.setDefaultClazz(clazz);
        // Changed means the new default is null while the old one was not, or the new one is not
        // null and not equal to the old; both null counts as unchanged.
        boolean classChanged = (clazz == null) ? (defaultClass != null) : !clazz.equals(defaultClass);
        activity.updateClassView(classChanged);
    }

    @Override
    public void failed(int errCode, Object result)
    {
        activity.hideMiddleProgressBar();
        CWLog.d("MyInfo", "拉取班级列表失败:" + errCode);
    }

    @Override
    public void failed(Object result)
    {
        activity.hideMiddleProgressBar();
        CWLog.d("MyInfo", "拉取班级列表失败:" + result);
    }
}
