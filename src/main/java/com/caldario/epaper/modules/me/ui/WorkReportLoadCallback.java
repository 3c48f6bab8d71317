/*
 * Server callback for MeFragment.loadWorkReports. On success it replaces the fragment's report
 * list, caches it under the key the fragment reads on resume and re-renders the counts. A failure
 * with an error code is ignored, and a failure whose result is a Volley AuthFailureError opens a
 * dialog activity.
 */
package com.caldario.epaper.modules.me.ui;

import com.android.volley.AuthFailureError;
import com.caldario.epaper.modules.me.bean.DoWorkReport;
import com.caldario.epaper.util.ActivityNavigator;
import com.caldario.epaper.util.PreferenceStore;
import com.caldario.mobilelib.callback.RequestCallback;

import java.io.Serializable;
import java.util.List;

/**
 * 加载作答统计监听
 */
class WorkReportLoadCallback extends RequestCallback
{
    //=============================================================================
    // 实例变量(Instance Variables)
    //=============================================================================
    final MeFragment fragment;

    //=============================================================================
    // 构造函数(Constructors)
    //=============================================================================
    WorkReportLoadCallback(MeFragment fragment)
    {
        this.fragment = fragment;
    }

    //=============================================================================
    // 覆盖/实现方法(Overrided/Implemented Methods)
    //=============================================================================
    @SuppressWarnings({"AutoBoxing", "unchecked"})
    @Override
    public void success(Object data)
    {
        // The same list is stored and cached, so the next resume shows these numbers from the
        // cache before the server answers.
        fragment.workReports = (List<DoWorkReport>) data;
        PreferenceStore.getInstance().saveSerializable(
                "SHARE_KEY_MODULE_SUBMIT_STATISTICS",
                (Serializable) fragment.workReports);
        fragment.refreshWorkCounts();
    }

    @Override
    public void failed(int errCode, Object result)
    {
    }

    // 认证失败时弹出提示
    @Override
    public void failed(Object result)
    {
        if (result instanceof AuthFailureError)
        {
            // This is the ActivityNavigator from the util package, not the me helper used by
            // MeClickListener.
            ActivityNavigator.startDialogActivity(fragment.activity);
        }
    }
}
