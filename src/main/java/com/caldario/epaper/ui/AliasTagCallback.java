/*
 * A request callback that only logs under the JPush tag. On success it writes a debug line with
 * the alias. On either failure form it writes an error line with the alias plus the error object,
 * or the code and data. Nothing is retried or shown to the user.
 */
package com.caldario.epaper.ui;

import com.caldario.libs.utils.CWLog;
import com.caldario.mobilelib.callback.RequestCallback;

/**
 * Result of registering the JPush id and alias with the server; only logged.
 */
class AliasTagCallback extends RequestCallback {
    final MainActivity activity;
    final String alias;

    AliasTagCallback(MainActivity activity, String alias) {
        this.activity = activity;
        this.alias = alias;
    }

    @Override
    public void success(Object data) {
        CWLog.d("JPush", "推送别名设置成功: " + alias);
    }

    @Override
    public void failed(Object error) {
        CWLog.e("JPush", "推送别名设置失败: " + alias + " " + error);
    }

    @Override
    public void failed(int code, Object data) {
        CWLog.e("JPush", "推送别名设置失败: " + alias + " " + code + " " + data);
    }
}
