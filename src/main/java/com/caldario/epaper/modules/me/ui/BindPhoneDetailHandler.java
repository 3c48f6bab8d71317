/*
 * Turns message codes from the binding screen into UI actions on the looper of the thread that
 * created it. These are resend-countdown ticks, hiding the error tip, finishing, and showing the
 * wrong-code tip. Other codes are ignored.
 */
package com.caldario.epaper.modules.me.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.caldario.epaper.util.ActivityNavigator;

class BindPhoneDetailHandler extends Handler {

	final BindPhoneDetailActivity activity;

	BindPhoneDetailHandler(BindPhoneDetailActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			activity.tickResendCountdown();
			break;
		case 2:
			// View.INVISIBLE hides the tip but keeps its layout space.
			activity.errTips.setVisibility(View.INVISIBLE);
			break;
		// Code 3 opens the main activity with argument 0 before finishing; code 4 only finishes.
		case 3:
			activity.errTips.setVisibility(View.INVISIBLE);
			ActivityNavigator.startMainActivity(0, activity);

			activity.finish();
			break;
		case 4:
			activity.errTips.setVisibility(View.INVISIBLE);
			activity.finish();
			break;
		case 60001:
			activity.showErrorTip(
					activity.errTips, "验证码不正确，请重新输入!");
			break;
		// 80002 shows the same tip as 60001.
		case 80002:
			activity.showErrorTip(
					activity.errTips, "验证码不正确，请重新输入!");
			break;
		}
	}
}
