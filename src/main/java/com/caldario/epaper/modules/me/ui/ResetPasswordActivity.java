/*
 * Last step of a password reset. The account and SMS code arrive as intent extras in loadData, and
 * the user enters the new password twice. submit validates the input and calls MeDao.reSetPSW with
 * a ResetPasswordCallback. Errors are shown in errorTips and hidden again by a msgHideTip message
 * that showError posts to tipHandler with a 3-second delay.
 */
package com.caldario.epaper.modules.me.ui;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.caldario.epaper.LayoutIds;
import com.caldario.epaper.ResourceIds;
import com.caldario.epaper.StringResourceIds;
import com.caldario.epaper.application.EApplication;
import com.caldario.epaper.modules.me.dao.MeDao;
import com.caldario.epaper.modules.me.helper.InputValidator;
import com.caldario.libs.utils.CWSys;
import com.caldario.libs.utils.NetworkUtils;
import com.caldario.mobilelib.ui.BaseActivity;

public class ResetPasswordActivity extends BaseActivity {

    String account;
    String password;
    TextView errorTips;
    private EditText passwordInput;
    private String smsCode;
    private String confirmPassword;
    private Button submitButton;
    private EditText confirmInput;
    /**
     * Message code that showError removes and then posts again, so only one pending hide exists at
     * a time.
     */
    final private static int msgHideTip = 1;
    final private static int msgResult = 2;
    /**
     * Receives the delayed messages posted by showError.
     */
    Handler tipHandler = new ResetPasswordHandler(this);

    private View.OnClickListener submitListener = new ResetPasswordClickListener(this);

    @Override
    protected int setView() {
        return LayoutIds.activity_reset_password;
    }

    @Override
    protected void findViews() {
        passwordInput = (EditText) findViewById(ResourceIds.reset_psw__pass);
        confirmInput = (EditText) findViewById(ResourceIds.reset_psw_pass1);
        submitButton = (Button) findViewById(ResourceIds.reset_psw__step_btn);
        errorTips = (TextView) findViewById(ResourceIds.err_tips_tv);
    }

    @Override
    protected void initEvent() {
        submitButton.setOnClickListener(submitListener);
    }

    @Override
    protected void init() {
        setTitleText(StringResourceIds.retpassword);
    }

    @Override
    protected void loadData() {
        Intent intent = getIntent();
        if (intent != null) {
            account = intent.getStringExtra("INTENT_FLAG_STR");
            smsCode = intent.getStringExtra("INTENT_FLAG_SMS");
        }
    }

    /**
     * Checks run in this order: account and SMS code present, password accepted by InputValidator,
     * both entries equal, device online. The first check that fails shows its message and stops. A
     * missing account or SMS code does nothing and shows no message. Example: two valid passwords
     * that differ by one character show psw_should_same.
     */
    public void submit() {
        password = passwordInput.getText().toString();
        confirmPassword = confirmInput.getText().toString();
        if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(smsCode)) {
            if (InputValidator.isValidPassword(password)) {
                if (InputValidator.isValidPassword(password)) {
                    if (password.equals(confirmPassword)) {
                        if (NetworkUtils.isOnline()) {
                            // With no stored login user, the default 0L becomes the string "0".
                            // The new user id is EApplication.userId turned into a string.
                            resetPassword("" + CWSys.getSharedLong("SHARE_PRE_CURR_LOGIN_USER", 0L), "" + EApplication.userId, account, smsCode, password, confirmPassword);
                        } else {
                            showError(errorTips, getString(StringResourceIds.request_failed));
                        }
                    } else {
                        showError(errorTips, getString(StringResourceIds.psw_should_same));
                    }
                } else {
                    showError(errorTips, getString(StringResourceIds.password_not_corret));
                }
            } else {
                showError(errorTips, getString(StringResourceIds.password_not_corret));
            }
        }
    }

    public void resetPassword(String oldUserId, String newUserId, String userTel, String checkCode, String password, String passwordConf) {
        MeDao.getInstance().reSetPSW(oldUserId, newUserId, userTel, checkCode, password, passwordConf, new ResetPasswordCallback(this));
    }

    final void showError(final View v, final String error) {
        errorTips.setText(error);
        errorTips.setVisibility(View.VISIBLE);
        // Removing the pending hide restarts the countdown, so a second error shown 2 seconds
        // after the first still stays visible for a full 3 seconds.
        tipHandler.removeMessages(msgHideTip);
        tipHandler.sendEmptyMessageDelayed(msgHideTip, 3000L);
    }
}
