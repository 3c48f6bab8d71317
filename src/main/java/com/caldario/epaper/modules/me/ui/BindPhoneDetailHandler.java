package com.caldario.epaper.modules.me.ui;

import android.os.Handler;
import android.os.Message;

import com.caldario.epaper.util.ActivityNavigator;

class BindPhoneDetailHandler extends Handler {

	final BindPhoneDetailActivity activity;

	BindPhoneDetailHandler(BindPhoneDetailActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
		// Message 1 advances the resend countdown.
		case 1:
			activity.tickResendCountdown();
			break;
		case 2:
			// 4 is View.INVISIBLE, so the tip hides but keeps its layout space.
			activity.errTips.setVisibility(4);
			break;
		case 3:
			activity.errTips.setVisibility(4);
			ActivityNavigator.startMainActivity(0, activity);

			activity.finish();
			break;
		case 4:
			activity.errTips.setVisibility(4);
			activity.finish();
			break;
		// 60001 and 80002 both show the wrong-code tip.
		case 60001:
			activity.showErrorTip(
					activity.errTips, "验证码不正确，请重新输入!");
			break;
		case 80002:
			activity.showErrorTip(
					activity.errTips, "验证码不正确，请重新输入!");
			break;
		}
	}
}
