/*
 * Watches the phone call state while the video screen is open. When a call starts ringing it
 * finishes the activity with RESULT_OK and a phone_state extra of 1, so the screen that opened it
 * can tell why the video ended.
 */
package com.caldario.epaper.modules.epaper.ui;

import android.app.Activity;
import android.content.Intent;
import android.telephony.PhoneStateListener;

class PhoneCallStateListener extends PhoneStateListener {
    final ListenSpeakVideoActivity activity;

    PhoneCallStateListener(ListenSpeakVideoActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
        switch (state) {
            // ringing: leave the video and report the call to the caller
            case 1:
                Intent intent = new Intent();
                intent.putExtra("phone_state", 1);
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
                break;
        }
        // Other states are ignored, and the superclass is still told about every state.
        super.onCallStateChanged(state, incomingNumber);
    }
}
