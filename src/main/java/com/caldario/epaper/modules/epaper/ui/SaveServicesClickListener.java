/*
 * On each click, closes the AddBookActivity popup first, then saves the activity's serviceDetails
 * field through saveServiceDetails.
 */
package com.caldario.epaper.modules.epaper.ui;

import android.view.View;

class SaveServicesClickListener implements View.OnClickListener {
    final AddBookActivity activity;

    SaveServicesClickListener(AddBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.popupWindow.dismiss();
        activity.saveServiceDetails(activity.serviceDetails);
    }
}
