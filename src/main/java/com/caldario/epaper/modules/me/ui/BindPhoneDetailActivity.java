/*
 * Second step of phone binding: shows the number passed from the previous screen, runs a 60-second
 * resend countdown on the SMS button and takes the code the user received. Through MeDao the code
 * is checked with ValidSmsVerityCode or bound with BindPhone, and each reply goes to its own
 * callback object. Requesting a new code restarts the countdown at once. One handler carries both
 * the countdown ticks and the timed hiding of error tips, and onDestroy clears all its pending
 * messages.
 */
package com.caldario.epaper.modules.me.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.caldario.epaper.LayoutIds;
import com.caldario.epaper.ResourceIds;
import com.caldario.epaper.StringResourceIds;
import com.caldario.epaper.application.EApplication;
import com.caldario.epaper.modules.me.dao.MeDao;
import com.caldario.libs.utils.CWSys;
import com.caldario.libs.utils.NetworkUtils;
import com.caldario.mobilelib.listener.ClickListener;
import com.caldario.mobilelib.ui.BaseActivity;

public class BindPhoneDetailActivity extends BaseActivity {

	private ViewGroup containerView;
	private ViewGroup linearContainer;
	private TextView tipsText;

	TextView errTips;
	EditText codeInput;
	private Button sendSmsButton;
	private Button nextStepButton;

	String phoneNumber;
	/**
	 * Read as an int from INTENT_FLAG_ID; it defaults to 0 when the extra is absent.
	 */
	int mode;

	@Override
	protected int setView() {
		return LayoutIds.activity_bindphone_verity;
	}

	@Override
	protected void findViews() {
		containerView = (ViewGroup) findViewById(ResourceIds.bind_phone_verity_container);
		linearContainer = (ViewGroup) findViewById(ResourceIds.bind_phone_verity_linearcontainer);
		tipsText = (TextView) findViewById(ResourceIds.send_message_tips_and_phonenumber);

		errTips = (TextView) findViewById(ResourceIds.err_tips_tv);
		codeInput = (EditText) findViewById(ResourceIds.input_veritycode_tv);
		sendSmsButton = (Button) findViewById(ResourceIds.btn_send_sms);
		nextStepButton = (Button) findViewById(ResourceIds.next_step_btn_vtcode);
	}

	@Override
	protected void initEvent() {
		codeInput.addTextChangedListener(new CodeTextWatcher(this));
		codeInput.setOnClickListener(clickListener);
		sendSmsButton.setOnClickListener(clickListener);
		nextStepButton.setOnClickListener(clickListener);
	}

	@Override
	protected void init() {
		setValideSource(true);
		setTitleText("验证码");
		setGoBackListener(new BindPhoneDetailBackListener(this));
	}

	@Override
	protected void loadData() {
		Intent intent = getIntent();
		if (intent != null) {
			phoneNumber = intent.getStringExtra("INTENT_FLAG_STR");
			mode = intent.getIntExtra("INTENT_FLAG_ID", 0);
			// The countdown starts as soon as the screen loads, before any request is made here,
			// so resend stays disabled for the first 60 ticks.
			tickResendCountdown();
		}
		// The tip is the send_message_tips text with the number appended directly; no separator is
		// added here.
		if (!phoneNumber.isEmpty()) {
			tipsText.setText(getResources().getString(
					StringResourceIds.send_message_tips)
					+ phoneNumber);
		}
	}

	 final void updateNextButtonState() {
	        if (TextUtils.isEmpty(codeInput.getText().toString())) {
	            nextStepButton.setEnabled(false);
	        } else {
	            nextStepButton.setEnabled(true);
	        }
	    }

	/**
	 * SendSmsCallback also gets the phone and the code, so its reply handling has both values.
	 */
	void validateVerityCode(String phone, String code) {
		MeDao.getInstance()
				.ValidSmsVerityCode(
						"" + CWSys.getSharedLong("SHARE_PRE_CURR_LOGIN_USER", 0L),"" + EApplication.userId, phone,
						code, new SendSmsCallback(this, phone, code));
	}

	final void bindPhone(String phone, String code) {
		// When offline, no request is sent and the request_failed text appears as an error tip
		// instead.
		if (NetworkUtils.isOnline()) {
			MeDao.getInstance()
					.BindPhone(
							"" + CWSys.getSharedLong("SHARE_PRE_CURR_LOGIN_USER", 0L), "" + EApplication.userId,
							phone, code, new BindPhoneCallback(this));
		} else {
			showErrorTip(errTips,
					getString(StringResourceIds.request_failed));
		}
	}

	void requestVerityCode(String phoneNumber, int type) {
		MeDao.getInstance().getSmsVerityCode(
				"" + CWSys.getSharedLong("SHARE_PRE_CURR_LOGIN_USER", 0L), "" + EApplication.userId, phoneNumber,
				"" + type, new BindPhoneErrorCallback(this));
		// The countdown restarts right after the request goes out, without waiting for the reply.
		// Unlike the first screen, type is sent unchanged.
		handler.sendEmptyMessage(whatCountdown);
	}

	private final int whatCountdown = 0x1;
	private final int whatBindPhone = 0x3;
	private final int whatVerifyCode = 0x4;
	/**
	 * Kept apart from whatCountdown (1), so removing pending hide messages in showErrorTip leaves
	 * the countdown ticks alone.
	 */
	private final int whatHideErrTip = 2;

	Handler handler = new BindPhoneDetailHandler(this);
	private final int whatSendSms = 60001;
	private final int whatBindSuccess = 80002;
	/**
	 * Seconds left before resend is allowed; set back to 60 each time it runs out.
	 */
	private int resendCountdown = 60;

	/**
	 * A call with a positive count shows the count followed by the send_message_tips_right text,
	 * keeps the button disabled, schedules whatCountdown one second later and then decrements.
	 * Starting from 60, the button shows 60, 59 and so on down to 1. The call that finds 0 resets
	 * the count to 60 and enables the button with the resend text.
	 */
	final void tickResendCountdown() {
		if (resendCountdown > 0) {
			String reTips = resendCountdown
					+ getResources().getString(
							StringResourceIds.send_message_tips_right);

			sendSmsButton.setText(reTips);
			sendSmsButton.setEnabled(false);
			handler.sendEmptyMessageDelayed(whatCountdown, 1000);
			resendCountdown--;
		} else {
			resendCountdown = 60;
			sendSmsButton.setText(getResources().getString(
					StringResourceIds.resend_message_again));
			sendSmsButton.setEnabled(true);
		}
	}

	private ClickListener clickListener = new BindPhoneDetailClickListener(this);

	void showErrorTip(View v, String errText) {
		errTips.setText(errText);
		errTips.setVisibility(View.VISIBLE);
		// The earlier hide is cleared first, so the tip stays up for three seconds after the
		// latest error.
		handler.removeMessages(whatHideErrTip);
		handler.sendEmptyMessageDelayed(whatHideErrTip, 3000);
	}

	@Override
	protected void onDestroy() {
		// All queued messages are dropped, countdown ticks included, so the handler cannot update
		// views of a destroyed activity.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
}
