/*
 * Handles a click on the avatar action sheet: source type 0 starts camera capture into the
 * activity's image file with request code 17, and type 1 starts a gallery pick with request code
 * 18.
 */
package com.caldario.epaper.modules.me.ui;

import android.view.View;

import com.caldario.mobilelib.activity.IntentHelper;
import com.caldario.mobilelib.listener.ClickListener;

class AvatarSourceClickListener extends ClickListener {

    final MyInfoActivity activity;
    private int sourceType;

    public AvatarSourceClickListener(MyInfoActivity activity, int sourceType) {
        this.activity = activity;
        this.sourceType = sourceType;
    }

    @Override
    public void avertRepeatOnClick(View v) {
        switch (sourceType) {
            case 0:
                IntentHelper.captureImage(activity, activity.imageFile, 17);
                break;
            case 1:
                IntentHelper.pickImage(activity, 18);
                break;
        }
        // The sheet is dismissed for every source type, including values other than 0 and 1, which
        // start nothing.
        activity.actionSheet.dismiss();
    }
}
