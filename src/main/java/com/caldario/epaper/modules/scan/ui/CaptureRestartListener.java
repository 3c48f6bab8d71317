/*
 * Dialog button handler that resets CaptureActivity's bottom gallery to the first item and its
 * title to the sao_qrcode string. It then opens the change-class page, dismisses the dialog and
 * finishes the activity.
 */
package com.caldario.epaper.modules.scan.ui;

import android.content.DialogInterface;

import com.caldario.epaper.StringResourceIds;
import com.caldario.epaper.modules.me.helper.ActivityNavigator;

/**
 * 对话框按钮监听器，重置画廊与标题后跳转并关闭当前页面
 */
class CaptureRestartListener implements DialogInterface.OnClickListener {

    private final CaptureActivity activity;

    CaptureRestartListener(CaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.bottomGallery.setSelection(0);
        activity.titleView.setText(StringResourceIds.sao_qrcode);
        ActivityNavigator.openChangeClass(StringResourceIds.go_back, activity, 1, 0);
        dialog.dismiss();
        // Finishing comes last, after the navigation call has already used the activity as its
        // context.
        activity.finish();
    }

}
