/*
 * Changes the account password from three inputs: the current password, the new one and its
 * confirmation, submitted from the title bar's right button. submitPasswordChange checks the
 * inputs in a fixed order and shows only the first failing error. When every check passes, it
 * shows progress and sends the current and new passwords to the DAO with a callback.
 * loadAccountList reads the saved login-account list from the preference store with a false flag,
 * and showSuccessDialog shows a message that cannot be cancelled and whose OK button is handled by
 * a separate click class.
 */
package com.caldario.epaper.modules.me.ui;

import android.text.TextUtils;

import com.caldario.epaper.DotDrawableResources;
import com.caldario.epaper.R;
import com.caldario.epaper.StringResourceIds;
import com.caldario.epaper.modules.me.dao.MeDao;
import com.caldario.epaper.modules.me.helper.InputValidator;
import com.caldario.epaper.modules.me.widget.LineEditText;
import com.caldario.epaper.util.PreferenceStore;
import com.caldario.mobilelib.ui.BaseActivity;
import com.caldario.mobilelib.widget.MessageDialog;

public class ModifyPasswordActivity extends BaseActivity {

    private LineEditText currentPasswordInput;

    private LineEditText newPasswordInput;

    private LineEditText confirmPasswordInput;

    @Override
    protected int setView() {
        return R.layout.activity_modify_password;
    }

    @Override
    protected void findViews() {
        currentPasswordInput = (LineEditText) findViewById(R.id.modify_password_current);
        newPasswordInput = (LineEditText) findViewById(R.id.modify_password_new);
        confirmPasswordInput = (LineEditText) findViewById(R.id.modify_password_confirm_new);
    }

    @Override
    protected void initEvent() {
        setRightBtnListener(new ModifyPasswordSubmitClick(this));
    }

    @Override
    protected void init() {
        setTitleText(StringResourceIds.modify_password);
        setRightBtnText(android.R.string.ok);
    }

    @Override
    protected void loadData() {

    }

    final void submitPasswordChange() {
        String currentPass = currentPasswordInput.getText().toString();
        String newPass = newPasswordInput.getText().toString();
        String confirmNewPass = confirmPasswordInput.getText().toString();
        // Order matters: with current "a", new "x1" and confirm "x2", the mismatch error shows
        // even if "x1" would also fail validation.
        if (TextUtils.isEmpty(currentPass)) {
            showToastError(StringResourceIds.current_password_error);
        } else if (!newPass.equals(confirmNewPass)) {
            showToastError(StringResourceIds.pass_not_same);
        } else if (!InputValidator.isValidPassword(newPass)) {
            showToastError(StringResourceIds.register_password_hint_fail);
        } else {
            showMiddleProgressBar(getTitleText());
            MeDao.getInstance().modifyPossword(currentPass, newPass, new ModifyPasswordCallback(this));
        }
    }

    final void loadAccountList() {
        PreferenceStore.getInstance().loadSerializable("SHARE_KEY_LOGIN_ACCOUNT_LIST", new LoginAccountSaveCallback(this), false);
    }

    final void showSuccessDialog() {
        MessageDialog msgDialog = new MessageDialog(this);
        // Not cancellable, so the OK handler is the only way to dismiss it.
        msgDialog.setCancelable(false);
        msgDialog.setMessage(StringResourceIds.modify_password_success);
        msgDialog.addButton(getString(android.R.string.ok), new ModifyPasswordSuccessClick(this), true, getResources().getDrawable(
                DotDrawableResources.dialog_floor_selector));
        msgDialog.show();
    }
}
