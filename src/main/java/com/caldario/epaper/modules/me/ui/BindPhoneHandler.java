/*
 * Handler that turns message codes from the phone-binding flow into the state of
 * BindPhoneActivity's error tip: code 1 hides the tip, and four result codes each show a fixed
 * message through showErrorTip. It is bound to the looper of the thread that creates it.
 */
package com.caldario.epaper.modules.me.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class BindPhoneHandler extends Handler
{
    //=============================================================================
    // 实例变量(Instance Variables)
    //=============================================================================
    final BindPhoneActivity activity;

    //=============================================================================
    // 构造函数(Constructors)
    //=============================================================================
    BindPhoneHandler(BindPhoneActivity activity)
    {
        this.activity = activity;
    }

    //=============================================================================
    // Public Methods
    //=============================================================================
    @Override
    public void handleMessage(Message msg)
    {
        switch (msg.what)
        {
        // INVISIBLE rather than GONE keeps the tip's layout space, so the form does not shift when
        // the tip is hidden.
        case 1:
            activity.errTips.setVisibility(View.INVISIBLE);
            break;
        // 原绑定手机号同新手机号相同
        case 8001:
            activity.showErrorTip(activity.errTips, "更换的手机号不能与已绑定的手机号相同!");
            break;
        // 该手机号已绑定其他账号
        case 60001:
            activity.showErrorTip(activity.errTips, "该手机号已绑定其他账号！");
            break;
        // 该手机号没有绑定账号
        case 60002:
            activity.showErrorTip(activity.errTips, "该手机号没有绑定账号!");
            break;
        // 该手机号已注册
        case 60003:
            activity.showErrorTip(activity.errTips, "该手机号已注册，请直接登录!");
            break;
        // Any other code leaves the tip in whatever state it already had.
        default:
            break;
        }
    }
}
