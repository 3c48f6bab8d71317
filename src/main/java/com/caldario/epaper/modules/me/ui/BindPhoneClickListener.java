/*
 * Debounced click handler for BindPhoneActivity that covers the next-step button and the
 * service-phone view. The next-step path checks the entered number's format, then network
 * connectivity, then compares the number with the saved phone. Only after all three does it ask
 * the activity to request a verification code in its current mode.
 */
package com.caldario.epaper.modules.me.ui;

import android.view.View;

import com.caldario.epaper.ResourceIds;
import com.caldario.epaper.StringResourceIds;
import com.caldario.epaper.modules.me.helper.ActivityNavigator;
import com.caldario.epaper.modules.me.helper.InputValidator;
import com.caldario.epaper.util.PreferenceStore;
import com.caldario.libs.utils.NetworkUtils;
import com.caldario.mobilelib.listener.ClickListener;

class BindPhoneClickListener extends ClickListener {

    final BindPhoneActivity activity;

    BindPhoneClickListener(BindPhoneActivity activity, int interval) {
        // The interval is passed to the ClickListener superclass.
        super(interval);
        this.activity = activity;
    }

    @Override
    public void avertRepeatOnClick(View v) {
        int id = v.getId();
        if (id == ResourceIds.next_step_btn) {
            String phone = activity.phoneInput.getText().toString();
            // An invalid format stops here with an inline error; no network check and no request
            // follow.
            if (!InputValidator.isPhoneNumber(phone)) {
                activity.showErrorTip(activity.errTips, "请输入正确的手机号!");
                return;
            }
            if (NetworkUtils.isOnline()) {
                // Entering the number that is already saved never requests a code: in mode 4 it
                // shows an error, and in any other mode it does nothing.
                if (phone.equals(PreferenceStore.getInstance().getSavedPhone(true))) {
                    if (activity.mode == 4) {
                        activity.showErrorTip(activity.errTips, "更换的手机号不能与已绑定的手机号相同!");
                    }
                } else {
                    // The activity's mode is passed through unchanged with the phone number.
                    activity.requestVerifyCode(phone, activity.mode);
                }
                return;
            } else {
                // When offline, the connect_disable message is shown in the same error tip area as
                // the format error.
                activity.showErrorTip(activity.errTips,
                        activity.getString(StringResourceIds.connect_disable));
                return;
            }
        }
        if (id == ResourceIds.waiter_phone) {
            // Dials the service number read from string resources, with 0 as the first argument.
            ActivityNavigator.dialPhone(
                    0,
                    activity, activity.getString(StringResourceIds.service_phone));
        }
    }

}
