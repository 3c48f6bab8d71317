/*
 * Request callback for a scan submission. A success shows the activity's success state only once
 * the held ScanSubmitTask reports completion. The two failure paths show either a fixed error
 * toast or a plain toast with the failure object's text.
 */
package com.caldario.epaper.modules.scan.ui;

import android.widget.Toast;

import com.caldario.epaper.StringResourceIds;
import com.caldario.epaper.modules.scan.event.ScanSubmitTask;
import com.caldario.libs.widget.CWToast;
import com.caldario.mobilelib.callback.RequestCallback;

/**
 * 提交作业回调
 */
class ScanSubmitCallback extends RequestCallback {

    private final CaptureActivity activity;
    private final ScanSubmitTask submitTask;

    ScanSubmitCallback(CaptureActivity activity, ScanSubmitTask submitTask) {
        this.activity = activity;
        this.submitTask = submitTask;
    }

    @Override
    public void success() {
        // If the task is not complete yet, a successful response shows nothing.
        if (submitTask.isCompleted()) {
            activity.showSubmitSuccess();
        }
    }

    @Override
    public void failed(Object obj) {
        CWToast.makeText(activity, StringResourceIds.submit_work_fail, Toast.LENGTH_LONG, true).setToastType(CWToast.TYPE_ERROR).show();
    }

    @Override
    public void failed(int resultCode, Object obj) {
        // String.valueOf turns a null obj into the text "null" rather than throwing.
        Toast.makeText(activity, String.valueOf(obj), Toast.LENGTH_LONG).show();
    }

}
