/*
 * Lets the user enter a phone number to bind or verify, then asks the server to send an SMS code
 * to it. loadData reads the INTENT_FLAG_ID extra and picks the title, the hint text and a mode:
 * "1" gives mode 3 and shows the waiter tips row, "2" gives 1, "3" gives 2 and "4" gives 4. The
 * next-step button is enabled only while the input has text. Errors appear in errTips and are
 * hidden after three seconds through the handler. Pressing back with flag "2" opens login instead
 * of returning to the previous screen.
 */
package com.caldario.epaper.modules.me.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caldario.epaper.LayoutIds;
import com.caldario.epaper.ResourceIds;
import com.caldario.epaper.StringResourceIds;
import com.caldario.epaper.application.EApplication;
import com.caldario.epaper.modules.me.dao.MeDao;
import com.caldario.epaper.modules.me.helper.ActivityNavigator;
import com.caldario.libs.utils.CWSys;
import com.caldario.mobilelib.listener.ClickListener;
import com.caldario.mobilelib.ui.BaseActivity;

public class BindPhoneActivity extends BaseActivity {

	private ViewGroup containerView;
	private ViewGroup linearContainer;
	private TextView hintText;

	private TextView waiterPhone;

	TextView errTips;
	EditText phoneInput;
	private Button nextStepButton;
	private LinearLayout waiterTipsLayout;

	/**
	 * Set only in loadData; it stays 0 when the flag extra is missing or is not one of "1" to "4".
	 */
	int mode;
	private String flagStr;
	private String flagId;

	@Override
	protected int setView() {
		return LayoutIds.activity_bind_phone;
	}

	@Override
	protected void findViews() {
		containerView = (ViewGroup) findViewById(ResourceIds.bind_phone_container);
		linearContainer = (ViewGroup) findViewById(ResourceIds.bind_phone_linearconner);
		hintText = (TextView) findViewById(ResourceIds.hint_tv_bind_phone);
		errTips = (TextView) findViewById(ResourceIds.err_tips_tv);
		phoneInput = (EditText) findViewById(ResourceIds.input_phone_tv);
		nextStepButton = (Button) findViewById(ResourceIds.next_step_btn);
		waiterTipsLayout = (LinearLayout) findViewById(ResourceIds.waiter_phone_tips_layout);
		waiterPhone = (TextView) findViewById(ResourceIds.waiter_phone);
	}

	@Override
	protected void initEvent() {
		phoneInput.addTextChangedListener(new PhoneTextWatcher(this));
		nextStepButton.setOnClickListener(clickListener);
		waiterPhone.setOnClickListener(clickListener);
	}

	@Override
	protected void init() {
		setValideSource(true);
		setGoBackListener(new BindPhoneBackListener(this));
	}

	@Override
	protected void loadData() {
		Intent intent = getIntent();
		flagStr = intent.getStringExtra("INTENT_FLAG_STR");
		flagId = intent.getStringExtra("INTENT_FLAG_ID");
		// These are separate ifs, not else-if, but the four values are distinct, so at most one
		// branch runs.
		if ("1".equals(flagId)) {
			setTitleText("验证手机号");
			waiterTipsLayout.setVisibility(View.VISIBLE);
			hintText.setText(StringResourceIds.please_input_bind_phone);
			mode = 3;
		}
		if ("2".equals(flagId)) {
			setTitleText("绑定手机号");
			hintText.setText(StringResourceIds.please_input_phone_number);
			mode = 1;
		}
		if ("3".equals(flagId)) {
			setTitleText("验证手机号");
			hintText.setText(StringResourceIds.tips_bind_phone);
			mode = 2;
		}
		if ("4".equals(flagId)) {
			setTitleText("绑定手机号");
			hintText.setText(StringResourceIds.please_input_phone_number);
			mode = 4;
		}
	}

	@Override
	public void onBackPressed() {
		// For flag "2", back does not pop to the previous screen: it opens login, queues
		// BindPhoneInitRunnable on another thread with a delay of 10, and finishes this activity.
		if ("2".equals(flagId)) {
			ActivityNavigator.openLogin(BindPhoneActivity.this);
			executeOtherThread(new BindPhoneInitRunnable(this), 10);
			finish();
		} else {
			super.onBackPressed();
		}
	}

	void requestVerifyCode(String phoneNumber, int type) {
		// 类型4请求时按类型1发送
		int smsType = type == 4 ? 1 : type;
		// An empty number sends nothing. The callback gets the original type, so a type 4 request
		// goes out as 1 but its reply is handled as 4.
		if (!phoneNumber.isEmpty()) {
		// Both ids are sent as strings: the current login user from shared storage, which is 0
		// when absent, and EApplication.userId.
		MeDao.getInstance()
				.getSmsVerityCode(
						"" + CWSys.getSharedLong("SHARE_PRE_CURR_LOGIN_USER", 0L),"" + EApplication.userId, phoneNumber,"" + smsType,
						new BindPhoneResultCallback(this, phoneNumber, type));
		}
	}

	/**
	 * Equals 1, the same message what that showErrorTip removes and schedules as a literal.
	 */
	private final int whatHideErrTip = 0x00001;

	Handler handler = new BindPhoneHandler(this);
	private final int whatSendSms = 60001;
	private final int whatVerifyCode = 8001;
	private final int whatBindSuccess = 60003;
	private final int whatBindFail = 60002;

	 /**
	  * Only an empty field disables the button, so input made only of spaces still enables it.
	  */
	 final void updateNextButtonState() {
	        if (TextUtils.isEmpty(phoneInput.getText().toString())) {
	            nextStepButton.setEnabled(false);
	        } else {
	            nextStepButton.setEnabled(true);
	        }
	    }

	private ClickListener clickListener = new BindPhoneClickListener(this, 2000);

	void showErrorTip(View v, String errText) {
		errTips.setText(errText);
		errTips.setVisibility(View.VISIBLE);
		// The pending hide is removed first, so repeated errors keep the tip visible for three
		// seconds after the latest one rather than the first.
		handler.removeMessages(1);
		handler.sendEmptyMessageDelayed(1, 3000);
	}
}
