/*
 * When the dialog is confirmed, returns the current service to the caller with RESULT_OK and
 * closes the buy-service screen; unlike BuyServiceHandler, it sends no details list.
 */
package com.caldario.epaper.modules.me.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

class ResultConfirmListener implements DialogInterface.OnClickListener {

    private final BuyServiceActivity activity;

    ResultConfirmListener(BuyServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent data = new Intent();

        data.putExtra("INTENT_FLAG_OBJ", activity.service);

        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }
}
