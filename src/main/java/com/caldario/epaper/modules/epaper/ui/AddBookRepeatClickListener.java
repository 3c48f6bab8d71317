/*
 * Handles a click through ClickListener's avertRepeatOnClick hook. It closes the AddBookActivity
 * popup and opens the services screen through the me.helper ActivityNavigator, passing go_back,
 * the activity and 2.
 */
package com.caldario.epaper.modules.epaper.ui;

import android.view.View;

import com.caldario.epaper.modules.me.helper.ActivityNavigator;
import com.caldario.mobilelib.listener.ClickListener;

class AddBookRepeatClickListener extends ClickListener {
    final AddBookActivity activity;

    AddBookRepeatClickListener(AddBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void avertRepeatOnClick(View v) {
        // The popup is dismissed before navigation so it is already closed when the services
        // screen is opened.
        activity.popupWindow.dismiss();
        ActivityNavigator.openServices(com.caldario.epaper.StringResourceIds.go_back, activity, 2);
    }
}
