/*
 * Handles clicks on the phone-binding detail screen, with repeat clicks filtered by ClickListener
 * before avertRepeatOnClick runs. Next-step checks connectivity and a six-digit code, then asks
 * the activity to validate the code against its stored phone number. Send-SMS requests a new code
 * for that phone number and mode. Errors appear in errTips.
 */
package com.caldario.epaper.modules.me.ui;

import android.text.TextUtils;
import android.view.View;

import com.caldario.epaper.ResourceIds;
import com.caldario.epaper.StringResourceIds;
import com.caldario.epaper.modules.me.helper.InputValidator;
import com.caldario.libs.utils.NetworkUtils;
import com.caldario.mobilelib.listener.ClickListener;

class BindPhoneDetailClickListener extends ClickListener {

	final BindPhoneDetailActivity activity;

	BindPhoneDetailClickListener(BindPhoneDetailActivity activity) {
		this.activity = activity;
	}

	public void avertRepeatOnClick(View v) {
		int i = v.getId();
		if (i == ResourceIds.next_step_btn_vtcode) {
			String str = activity.codeInput.getText().toString()
					.trim();

			if (NetworkUtils.isOnline()) {
				if (InputValidator.isSixDigitCode(str)) {
					// A valid code with no stored phone number is ignored and shows no tip.
					if (!TextUtils.isEmpty(activity.phoneNumber)) {
						activity.validateVerityCode(activity.phoneNumber,
								str);
					}
				} else {
					activity.showErrorTip(
							activity.errTips, "验证码不正确，请重新输入!");
				}
			} else {
				activity.showErrorTip(activity.errTips,
						activity.getString(StringResourceIds.connect_disable));
			}
		}
		if (i == ResourceIds.btn_send_sms) {
			// With no phone number or mode 0 the click is ignored silently.
			if ((!TextUtils.isEmpty(activity.phoneNumber))
					&& (activity.mode != 0)) {
				if (NetworkUtils.isOnline()) {
					activity.requestVerityCode(activity.phoneNumber,
							activity.mode);
				} else {
					activity.showErrorTip(activity.errTips,
							activity.getString(StringResourceIds.connect_disable));
				}
			}
		}
	}
}
