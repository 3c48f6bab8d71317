/*
 * Closes the given activity on click and plays down_bottom_out as its exit animation, with no
 * enter animation.
 */
package com.caldario.epaper.modules.scan.ui;

import android.app.Activity;
import android.view.View;

import com.caldario.epaper.AnimRes;

class CloseClickListener implements View.OnClickListener {

    final Activity activity;

    CloseClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();

        // This must follow finish() so the custom transition applies to this exit.
        activity.overridePendingTransition(0, AnimRes.down_bottom_out);
    }
}
