/*
 * Lets the user join or change a class by typing a teacher's phone number. The confirm button
 * validates the input through PhoneInputClickListener. That listener calls
 * queryClassByTeacherPhone, which fetches matching classes with ChangeClassCallback. The intent's
 * type picks join or change wording, and an OK result from request 1001 is passed back to this
 * screen's caller.
 */
package com.caldario.epaper.modules.me.ui.clazz;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.caldario.epaper.LayoutIds;
import com.caldario.epaper.ResourceIds;
import com.caldario.epaper.StringResourceIds;
import com.caldario.epaper.application.EApplication;
import com.caldario.epaper.modules.me.bean.Clazz;
import com.caldario.epaper.modules.me.dao.MeDao;
import com.caldario.epaper.util.DialogUtils;
import com.caldario.mobilelib.ui.BaseActivity;

public class ChangeClassActivity extends BaseActivity{
    private TextView tipsView;
    private Button confirmButton;
    /**
     * Package-private, so PhoneInputClickListener can read the typed number.
     */
    EditText phoneInput;
    int type;
    Clazz clazz;

    @Override
    protected void preCreate() {
        super.preCreate();

        // A missing type defaults to 2. Only type 3 reads the class to be changed from the intent,
        // so clazz stays null for the other types.
        type = getIntent().getIntExtra("INTENT_FLAG_TYPE", 2);
        if (3 == type) {
            clazz = (Clazz) getIntent().getSerializableExtra("INTENT_FLAG_OBJ");
        }

    }

    @Override
    protected int setView() {
        return LayoutIds.activity_change_class;
    }

    @Override
    protected void findViews() {
        tipsView = (TextView) findViewById(ResourceIds.tv_join_or_change_class_tips);
        confirmButton = (Button) findViewById(ResourceIds.btn_confirm);
        phoneInput = (EditText) findViewById(ResourceIds.edt_phone_num);
    }

    @Override
    protected void initEvent() {
        confirmButton.setOnClickListener(new PhoneInputClickListener(this));
        // The title-bar back button goes through onBackPressed, so both ways out return
        // RESULT_CANCELED.
        setGoBackListener(new GoBackCallback(this));
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    protected void init() {
        // Types 1 and 2 use the join wording; any other value, such as 3, uses the change wording.
        // The tip is the hint text followed by that title.
        if (type == 2 || type == 1) {
            setTitleText(getString(StringResourceIds.str_join_class));
            tipsView.setText(getString(StringResourceIds.str_input_teacher_code_join_class_hint)
                    + getString(StringResourceIds.str_join_class));
        } else {
            setTitleText(getString(StringResourceIds.str_change_class));
            tipsView.setText(getString(StringResourceIds.str_input_teacher_code_join_class_hint)
                    + getString(StringResourceIds.str_change_class));
        }


    }

    @Override
    protected void loadData() {

    }

    final void queryClassByTeacherPhone(String phoneNum) {
        // Shows the circle progress before the DAO request is sent with the current user id.
        showCricleProgress();
        MeDao.getInstance().getClassListByTeacherPhoneNum(EApplication.userId,
                phoneNum, new ChangeClassCallback(this));
    }

    final void showErrorToast(String error) {
        DialogUtils.showError(this, error);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only an OK result from request 1001 closes this screen with RESULT_OK; other results are
        // ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1001:
                    setResult(RESULT_OK);
                    finish();
                    break;

            }
        }
    }
}
