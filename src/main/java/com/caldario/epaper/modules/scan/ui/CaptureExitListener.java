/*
 * Dialog button handler that finishes CaptureActivity and then opens the study record page through
 * ActivityNavigator with the go_back string id. Which button was pressed is ignored.
 */
package com.caldario.epaper.modules.scan.ui;

import android.content.DialogInterface;

import com.caldario.epaper.StringResourceIds;
import com.caldario.epaper.modules.me.helper.ActivityNavigator;

/**
 * 对话框按钮监听器，关闭当前页面并跳转
 */
class CaptureExitListener implements DialogInterface.OnClickListener {

    private final CaptureActivity activity;

    CaptureExitListener(CaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
        ActivityNavigator.openStudyRecord(0, activity, StringResourceIds.go_back, 0);
    }

}
