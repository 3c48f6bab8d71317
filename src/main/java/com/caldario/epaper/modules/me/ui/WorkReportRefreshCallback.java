/*
 * Callback for MeFragment's read of its cached statistics. If cached reports load, they are shown
 * at once and a server reload follows. If the read fails with an error code, the reload still
 * runs. A failure without a code does nothing, so no reload is requested in that case.
 */
package com.caldario.epaper.modules.me.ui;

import com.caldario.epaper.modules.me.bean.DoWorkReport;
import com.caldario.mobilelib.callback.RequestCallback;

import java.util.List;

/**
 * 刷新作答统计监听
 */
class WorkReportRefreshCallback extends RequestCallback
{
    //=============================================================================
    // 实例变量(Instance Variables)
    //=============================================================================
    final MeFragment fragment;

    //=============================================================================
    // 构造函数(Constructors)
    //=============================================================================
    WorkReportRefreshCallback(MeFragment fragment)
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
        fragment.workReports = (List<DoWorkReport>) data;
        fragment.refreshWorkCounts();
        // The ids 10, 5 and 15 are the three modules refreshWorkCounts reads; rendering the cached
        // list first fills the view while the network request is pending.
        fragment.loadWorkReports("10,5,15");
    }

    @Override
    public void failed(int errCode, Object result)
    {
        // An unreadable cache still triggers the server load, so the page can fill in without
        // cached data.
        fragment.loadWorkReports("10,5,15");
    }

    @Override
    public void failed(Object result)
    {
    }
}
