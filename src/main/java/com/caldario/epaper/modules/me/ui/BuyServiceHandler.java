/*
 * Runs on the buy-service screen's handler: message 1 returns the chosen service and its details
 * to the caller, then closes the screen.
 */
package com.caldario.epaper.modules.me.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import java.io.Serializable;

class BuyServiceHandler extends Handler {

    private final BuyServiceActivity activity;

    BuyServiceHandler(BuyServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // ServiceListCallback2 posts this message 2000 ms after the details load.
            case 1:
                // The extras are set only when both the service and the details are present. The
                // screen finishes either way, keeping whatever result was set before.
                if (activity.service != null && activity.details != null) {
                    Intent data = new Intent();
                    data.putExtra("INTENT_FLAG_OBJ", activity.service);
                    data.putExtra("INTENT_FLAG_OBJ_LIST", (Serializable) activity.details);
                    activity.setResult(Activity.RESULT_OK, data);
                }
                activity.finish();
                break;

            default:
                break;
        }
    }

}
