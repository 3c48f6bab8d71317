/*
 * Registration screen. The user enters a name and a password twice; submitRegistration checks them
 * locally before sending the register request with the phone and SMS code it is given. Validation
 * errors show in an inline tip that the handler hides after three seconds. lookupUserIdByPhone and
 * fetchUserToken start further requests whose results go to AutoLoginCallback and
 * FinishAfterRegisterCallback.
 */
package com.caldario.epaper.ui;

import android.os.Handler;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.NoConnectionError;
import com.android.volley.TimeoutError;
import com.caldario.epaper.LayoutIds;
import com.caldario.epaper.ResourceIds;
import com.caldario.epaper.StringResourceIds;
import com.caldario.epaper.application.EApplication;
import com.caldario.epaper.modules.me.dao.MeDao;
import com.caldario.epaper.modules.me.helper.InputValidator;
import com.caldario.epaper.util.ImageDisplayConfig;
import com.caldario.libs.utils.NetworkUtils;
import com.caldario.mobilelib.ui.BaseActivity;

public class RegisterActivity extends BaseActivity {

	EditText nameInput;
	EditText passwordInput;
	EditText confirmInput;
	/**
	 * Read from INTENT_FLAG_SMS in loadData; submitRegistration uses its own smsCode parameter
	 * instead.
	 */
	String smsCode;
	CheckBox  agreeCheck;
	private TextView ruleText;
	Button registerButton;
	TextView errorTips;
	String intentStr;
	/**
	 * Identifies the hide-tip message both when it is posted and when it is cancelled in
	 * showErrorTip.
	 */
	private final int hideTipMessage = 1;
	private Handler handler = new RegisterHandler(this);
	/**
	 * A single watcher is shared by all three inputs.
	 */
	TextWatcher textWatcher = new RegisterTextWatcher(this);


	@Override
	protected int setView() {
		return LayoutIds.activity_register;
	}

	@Override
	protected void findViews() {
		 nameInput = (EditText) findViewById(ResourceIds.reg_name);
		 passwordInput = (EditText)findViewById(ResourceIds.reg_pass);
		confirmInput =   (EditText)findViewById(ResourceIds.reg_pass1);
		agreeCheck =  (CheckBox)findViewById(ResourceIds.cb_is_agree);
		ruleText = (TextView)findViewById(ResourceIds.tv_caldario_rule);

		registerButton = (Button)findViewById(ResourceIds.btn_reg);
		errorTips = (TextView)findViewById(ResourceIds.err_tips_tv);
	}

	@Override
	protected void initEvent() {
		agreeCheck.setOnCheckedChangeListener(new RegisterCheckListener(this));
		ruleText.setOnClickListener(new RuleClickListener(this));
		nameInput.addTextChangedListener(textWatcher);
		passwordInput.addTextChangedListener(textWatcher);
		confirmInput.addTextChangedListener(textWatcher);
		registerButton.setOnClickListener(new SubmitClickListener(this));
	}


	/**
	 * 注册方法
	 */
	void submitRegistration(final String phone, final String smsCode) {

		// Name and password are trimmed before they are validated and sent.
		String name = nameInput.getText().toString().trim();
		String password = passwordInput.getText().toString().trim();
		String passwordconfirm = confirmInput.getText().toString().trim();

		// The checks run in order and stop at the first failure, so only one tip shows: name
		// format, password rules, password match, then connectivity.
		if (!InputValidator.isChineseName(name)) {
			showErrorTip(errorTips, getString(StringResourceIds.register_name_hint_fail));
		} else if (!InputValidator.isValidPassword(password)) {
			showErrorTip(errorTips,
					getString(StringResourceIds.register_password_hint_fail));
		} else if (!password.equals(confirmInput.getText().toString())) {
			showErrorTip(errorTips,
					getString(StringResourceIds.pass_not_same));
		} else if(!NetworkUtils.isOnline()){
			showErrorTip(errorTips,
					getString(StringResourceIds.request_failed));
		}else{
			// Disabling the button blocks repeat taps while the request is pending.
			// RegisterCallback receives the password for its follow-up steps.
			showMiddleProgressBar(getTitleText());
			registerButton.setEnabled(false);
			// Both the trimmed password and the trimmed confirmation are sent.
			MeDao.getInstance().registerUser("" + EApplication.userId, phone, smsCode, name,
					"1", password, passwordconfirm, new RegisterCallback(this,password));
		}
	}

	/**
	 * Chooses the toast by Volley error type; any type other than no-connection or timeout shows
	 * the unknown-error message.
	 */
	final void showRequestError(Object error) {
		if(error instanceof NoConnectionError){
			showToastError(StringResourceIds.connect_disable);
		}else if(error instanceof TimeoutError){
			showToastError(StringResourceIds.connect_timeout);
		}else{
			showToastError(StringResourceIds.unknown_error);
		}
	}

	/**
	 * Codes 1008 and 10004 show the password message and 110006 the account message. Any other
	 * code shows the code followed directly by the server text: 500 with "busy" gives "500busy".
	 */
	void showCodeError(int errorCode, String message) {
		switch (errorCode) {
			case 1008:
			case 10004:
				showToastError(StringResourceIds.login_error_password);
				break;
			case 110006:
				showToastError(StringResourceIds.login_error_account);
				break;
			default:
				showToastError(errorCode + message);
				break;
		}
	}


	/**
	 * 根据手机号查询 userId
	 */
	final void lookupUserIdByPhone(String phone,String pass) {
		MeDao.getInstance().getUserIdByPhone(EApplication.userId, phone, new AutoLoginCallback(this,phone,pass));
	}


	/**
	 * 登录处理，获取用户 token 值
	 */
	final void fetchUserToken(String userId,String phone,final String pass,Boolean isOldUser) {
		// The callback receives the user id, password and phone, so it has them when the token
		// result arrives.
		MeDao.getInstance().getUserToken(phone, isOldUser, (EApplication) getApplication(),
				EApplication.userId, userId, pass, ImageDisplayConfig.tempDir, ImageDisplayConfig.tempFile,
				5,
				new FinishAfterRegisterCallback(this, userId, pass, phone));	}




	 @Override
	protected void init() {
		setTitleText("");
		

	}

	@Override
	protected void loadData() {
		// getStringExtra returns null when an extra is absent, so both fields can be null.
		intentStr = getIntent().getStringExtra("INTENT_FLAG_STR");
		smsCode = getIntent().getStringExtra("INTENT_FLAG_SMS");

	}



	/**
	 * The text always goes to errorTips, whatever panel is passed.
	 */
	private void showErrorTip(View panel, String tip) {
		errorTips.setText(tip);

		errorTips.setVisibility(View.VISIBLE);

		// Removing any pending hide first restarts the timer, so a new tip stays the full 3000 ms
		// instead of being hidden early by an older message.
		handler.removeMessages(hideTipMessage);
		handler.sendEmptyMessageDelayed(hideTipMessage, 3000);
	}

}
