/*
 * Runnable that logs out through LogoutHelper, using the activity held by a BindPhoneBackListener,
 * so the logout can be posted and run later.
 */
package com.caldario.epaper.modules.me.ui;

import com.caldario.epaper.util.LogoutHelper;

class ActivityDelayedRunnable implements Runnable
{
    //=============================================================================
    // 实例变量(Instance Variables)
    //=============================================================================
    final BindPhoneBackListener owner;

    //=============================================================================
    // 构造函数(Constructors)
    //=============================================================================
    ActivityDelayedRunnable(BindPhoneBackListener owner)
    {
        this.owner = owner;
    }

    //=============================================================================
    // 覆盖/实现方法(Overrided/Implemented Methods)
    //=============================================================================
    @Override
    public void run()
    {
        // The activity is read from the owner only when this runs, not when the runnable is built.
        LogoutHelper.logout(owner.activity);
    }
}
