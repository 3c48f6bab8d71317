/*
 * Receives the package info lookup started by ScanManager.fetchQrBook. A non-null QrBook continues
 * the flow through openEpaper with the current user id, no download record and no QR info.
 * Failures show toasts, and a null book ends the flow with no message.
 */
package com.caldario.epaper.modules.scan.request;

import android.app.Activity;
import android.widget.Toast;

import com.caldario.epaper.application.EApplication;
import com.caldario.epaper.modules.scan.bean.QrBook;
import com.caldario.libs.widget.CWToast;
import com.caldario.mobilelib.callback.RequestCallback;

class QrBookCallback extends RequestCallback {
    final ScanManager manager;
    final Activity activity;
    final String packageId;

    QrBookCallback(ScanManager manager, Activity activity, String packageId) {
        this.manager = manager;
        this.activity = activity;
        this.packageId = packageId;
    }

    @Override
    public void failed(int activityCode, Object errorMsg) {
        CWToast.makeText(activity, "网络异常", Toast.LENGTH_LONG, false).show();
    }

    @Override
    public void failed(Object errorMsg) {
        CWToast.makeText(activity, String.valueOf(errorMsg), Toast.LENGTH_LONG, false).show();
    }

    @Override
    public void success(Object response) {
        // The cast relies on requestPackageInfo setting QrBook as the response class.
        QrBook qrBook = (QrBook) response;
        if (qrBook != null) {
            manager.openEpaper(EApplication.userId, packageId, activity, null, null, qrBook);
        }
    }
}
