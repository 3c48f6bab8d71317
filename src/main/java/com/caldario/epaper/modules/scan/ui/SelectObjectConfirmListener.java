/*
 * Confirm button handler that returns the chosen SelectObject to the caller under INTENT_FLAG_OBJ
 * with RESULT_OK, then closes with the down_bottom_out exit animation. With nothing selected, the
 * click does nothing and the screen stays open.
 */
package com.caldario.epaper.modules.scan.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.caldario.epaper.AnimRes;

/**
 * 选择对象对话框确定按钮监听器
 */
class SelectObjectConfirmListener implements View.OnClickListener {

    private final SelectObjectDialogActivity activity;

    SelectObjectConfirmListener(SelectObjectDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (null != activity.selectedObject) {
            Intent intent = new Intent();
            intent.putExtra("INTENT_FLAG_OBJ", activity.selectedObject);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
            // This call follows finish so that it applies to this close; 0 means no enter
            // animation.
            activity.overridePendingTransition(0, AnimRes.down_bottom_out);
        }
    }

}
