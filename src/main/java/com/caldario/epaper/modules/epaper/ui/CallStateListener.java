/*
 * Watches the phone call state while ListenSpeakWorkActivity is open and closes the activity when
 * a call starts ringing; idle and off-hook states change nothing here.
 */
package com.caldario.epaper.modules.epaper.ui;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

class CallStateListener extends PhoneStateListener {
    final ListenSpeakWorkActivity activity;
    
    CallStateListener(ListenSpeakWorkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
        switch (state) {
        // 电话挂断
        case TelephonyManager.CALL_STATE_IDLE:
        
            break;
        // 通话中
        case TelephonyManager.CALL_STATE_OFFHOOK:
            break;
        // 电话响铃
        case TelephonyManager.CALL_STATE_RINGING:
            // Finishing on ringing stops the work screen before the call is answered.
            activity.finish();
            break;
        }
        // The superclass call runs after the switch for every state.
        super.onCallStateChanged(state, incomingNumber);
    }
}
