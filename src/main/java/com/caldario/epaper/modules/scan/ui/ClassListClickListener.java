/*
 * Click handler that hides the soft keyboard tied to the class name field, then asks
 * PreferenceStore for the list saved under SHARE_KEY_CLASS_LIST. The ClassListCallback it passes
 * opens the class picker.
 */
package com.caldario.epaper.modules.scan.ui;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.caldario.epaper.util.PreferenceStore;

/**
 * 班级列表点击监听器
 */
class ClassListClickListener implements View.OnClickListener {

    /**
     * Package-private so that ClassListCallback can reach the activity and its scanData.
     */
    final CaptureActivity activity;

    ClassListClickListener(CaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(activity.classNameView.getWindowToken(), 0);
        PreferenceStore.getInstance().loadSerializable("SHARE_KEY_CLASS_LIST",
                new ClassListCallback(this));
    }

}
