/*
 * Callback for the password-change request on ModifyPasswordActivity. Success does not close the
 * screen; it calls loadAccountList and leaves the progress bar visible for that next step. Both
 * failure paths show a toast and hide the bar.
 */
package com.caldario.epaper.modules.me.ui;

import com.caldario.epaper.StringResourceIds;
import com.caldario.mobilelib.callback.RequestCallback;

class ModifyPasswordCallback extends RequestCallback
{
    //=============================================================================
    // 实例变量(Instance Variables)
    //=============================================================================
    final ModifyPasswordActivity activity;

    //=============================================================================
    // 构造函数(Constructors)
    //=============================================================================
    ModifyPasswordCallback(ModifyPasswordActivity activity)
    {
        this.activity = activity;
    }

    //=============================================================================
    // 覆盖/实现方法(Overrided/Implemented Methods)
    //=============================================================================
    @Override
    public void failed(int errCode, Object result)
    {
        // With an error code, the result object becomes the toast text through String.valueOf.
        activity.showToastError(String.valueOf(result));
        activity.hideMiddleProgressBar();
    }

    @Override
    public void failed(Object result)
    {
        // Without an error code, the failure is shown as a connection problem through the fixed
        // connect_disable message.
        activity.showToastError(StringResourceIds.connect_disable);
        activity.hideMiddleProgressBar();
    }

    @Override
    public void success(Object data)
    {
        activity.loadAccountList();
    }
}
