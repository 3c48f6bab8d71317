/*
 * Back-navigation listener that finishes ModifyMyPhoneActivity when goBack is called, with no
 * confirmation and nothing saved first.
 */
package com.caldario.epaper.modules.me.ui;

import com.caldario.mobilelib.listener.GoBackListener;

class ModifyPhoneBackListener implements GoBackListener
{
    //=============================================================================
    // 实例变量(Instance Variables)
    //=============================================================================
    final ModifyMyPhoneActivity activity;

    //=============================================================================
    // 构造函数(Constructors)
    //=============================================================================
    ModifyPhoneBackListener(ModifyMyPhoneActivity activity)
    {
        this.activity = activity;
    }

    //=============================================================================
    // 覆盖/实现方法(Overrided/Implemented Methods)
    //=============================================================================
    @Override
    public void goBack()
    {
        // Finishing returns to the screen that launched this one; no result is set here.
        activity.finish();
    }
}
