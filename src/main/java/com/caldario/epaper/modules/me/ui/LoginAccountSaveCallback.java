/*
 * Callback for reading the saved login-account list after a password change on
 * ModifyPasswordActivity. On success it blanks the stored password of the first account and writes
 * the list back under SHARE_KEY_LOGIN_ACCOUNT_LIST. Every path, both failures included, ends by
 * showing the success dialog and hiding the progress bar, so a failed list read does not stop the
 * user from leaving the screen.
 */
package com.caldario.epaper.modules.me.ui;

import com.caldario.epaper.bean.LoginAccountInfo;
import com.caldario.epaper.util.PreferenceStore;
import com.caldario.mobilelib.callback.RequestCallback;

import java.io.Serializable;
import java.util.List;

class LoginAccountSaveCallback extends RequestCallback
{
    //=============================================================================
    // 实例变量(Instance Variables)
    //=============================================================================
    final ModifyPasswordActivity activity;

    //=============================================================================
    // 构造函数(Constructors)
    //=============================================================================
    LoginAccountSaveCallback(ModifyPasswordActivity activity)
    {
        this.activity = activity;
    }

    //=============================================================================
    // 覆盖/实现方法(Overrided/Implemented Methods)
    //=============================================================================
    @Override
    public void failed(int errCode, Object result)
    {
        activity.showSuccessDialog();
        activity.hideMiddleProgressBar();
    }

    @Override
    public void failed(Object result)
    {
        activity.showSuccessDialog();
        activity.hideMiddleProgressBar();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void success(Object data)
    {
        // A null or empty list skips the rewrite, and the dialog is still shown.
        List<LoginAccountInfo> accounts = (List<LoginAccountInfo>) data;
        if ((accounts != null) && !accounts.isEmpty())
        {
            // Only the first entry is changed: it is removed, its password set to "", and put back
            // at index 0, so the list order is kept and that account no longer carries its old
            // password in storage.
            LoginAccountInfo account = accounts.remove(0);
            account.setUserPwd("");
            accounts.add(0, account);
            PreferenceStore.getInstance().saveSerializable(
                "SHARE_KEY_LOGIN_ACCOUNT_LIST", (Serializable) accounts, false);
        }
        activity.showSuccessDialog();
        activity.hideMiddleProgressBar();
    }
}
