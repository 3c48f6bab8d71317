/*
 * Shows the phone number bound to the account and a button to change it. loadData reads the number
 * from the launching intent's string extra and shows it after a resource prefix only when it is
 * non-empty. Clicks, back navigation, layout changes and a handler are delegated to separate
 * classes that receive this activity, and the global layout listener also gets the container and
 * the button. returnToPrevious opens the bind-phone screen with an empty string and "4", then
 * finishes this page.
 */
package com.caldario.epaper.modules.me.ui;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.caldario.epaper.R;
import com.caldario.epaper.StringResourceIds;
import com.caldario.epaper.modules.me.helper.ActivityNavigator;
import com.caldario.mobilelib.ui.BaseActivity;

public class ModifyMyPhoneActivity extends BaseActivity {

    private ViewGroup container;
    private TextView boundPhoneText;
    private Button modifyButton;
    String phoneNumber;

    TextView errorTipsText;

    private ViewGroup phoneLayout;

    private final int requestCode = 1;

    private Handler handler = new ModifyPhoneHandler(this);

    private View.OnClickListener clickListener = new ModifyPhoneClickListener(this);

    @Override
    protected int setView() {
        return R.layout.activity_modify_phone;
    }

    @Override
    protected void findViews() {
        container = (ViewGroup) findViewById(R.id.modify_container);
        phoneLayout = (ViewGroup) findViewById(R.id.modify_phone_linearconner);
        boundPhoneText = (TextView) findViewById(R.id.tv_your_bind_phone);
        modifyButton = (Button) findViewById(R.id.modify_your_phone_btn);
        errorTipsText = (TextView) findViewById(R.id.err_tips_tv);
    }

    @Override
    protected void initEvent() {
        modifyButton.setOnClickListener(clickListener);
    }

    @Override
    protected void init() {
        setValideSource(true);
        addLayoutListener(container, modifyButton);

        setTitle(getResources().getString(StringResourceIds.binded_phone));
        setGoBackListener(new ModifyPhoneBackListener(this));
    }

    @Override
    protected void loadData() {

        Intent intent = getIntent();
        if (null != intent) {
            phoneNumber = intent.getStringExtra("INTENT_FLAG_STR");
        }
        // A null or empty number leaves the text view with whatever the layout set.
        if (phoneNumber != null && !phoneNumber.isEmpty()) {
            boundPhoneText.setText(getResources().getString(StringResourceIds.your_phone_number) + phoneNumber);
        }

    }

    private void addLayoutListener(final View main, final View scroll) {

        // Each call adds another listener; init calls this once, so one listener is registered.
        main.getViewTreeObserver().addOnGlobalLayoutListener(new ModifyPhoneLayoutListener(this, main, scroll));
    }

    final void returnToPrevious(String verificationCode) {
        // The verification code argument is not passed on; the screen is opened with fixed values.
        ActivityNavigator.openBindPhone(StringResourceIds.go_back, this, "", "4");
        // Finishing after the start takes this page off the back stack, so back from the bind
        // screen skips it.
        finish();
    }

}
