/*
 * Dismisses the AddBookActivity popup on each click, then saves the activity's current
 * serviceDetails field through saveServiceDetails.
 */
package com.caldario.epaper.modules.epaper.ui;

import android.view.View;

class AddBookCancelListener implements View.OnClickListener {
    final AddBookActivity activity;

    AddBookCancelListener(AddBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.popupWindow.dismiss();
        activity.saveServiceDetails(activity.serviceDetails);
    }
}
