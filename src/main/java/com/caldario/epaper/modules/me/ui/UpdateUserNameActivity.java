/*
 * Lets the user edit their real name. The field is pre-filled from the stored user info, and the
 * right title button is wired to SaveUserNameClickListener. Validation, the update request and a
 * shake animation are exposed as package-level helpers.
 */
package com.caldario.epaper.modules.me.ui;

import android.text.TextUtils;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.caldario.epaper.AnimRes;
import com.caldario.epaper.LayoutIds;
import com.caldario.epaper.ResourceIds;
import com.caldario.epaper.StringResourceIds;
import com.caldario.epaper.modules.me.dao.MeDao;
import com.caldario.epaper.modules.me.helper.InputValidator;
import com.caldario.epaper.modules.me.widget.LineEditText;
import com.caldario.mobilelib.ui.BaseActivity;

public class UpdateUserNameActivity extends BaseActivity {

    LineEditText nameEdit;

    @Override
    protected int setView() {
        return LayoutIds.activity_update_username_layout;
    }

    @Override
    protected void findViews() {
        setTitleText(StringResourceIds.modify_username);
        setRightBtnText(StringResourceIds.update);
        nameEdit = (LineEditText) findViewById(ResourceIds.update_username_edit);
    }

    @Override
    protected void initEvent() {
        setRightBtnListener(new SaveUserNameClickListener(this));
    }

    @Override
    protected void init() {
        // The cursor is placed after the last character so the user can keep typing; an empty
        // stored name leaves the field blank.
        String userName = getUserInfoBase().getRealName();
        if (!TextUtils.isEmpty(userName)) {
            nameEdit.setText(userName);
            nameEdit.setSelection(userName.length());
        }
    }

    @Override
    protected void loadData() {
    }

    /**
     * Checks emptiness first, then the Chinese-name rule. The first failure shows its own toast
     * and returns false, so only one message appears.
     */
    final boolean validateUserName(String userName) {
        if (TextUtils.isEmpty(userName)) {
            showToastError(StringResourceIds.username_not_null);
            return false;
        }
        if (!InputValidator.isChineseName(userName)) {
            showToastError(StringResourceIds.register_name_hint_fail);
            return false;
        }
        return true;
    }

    /**
     * The progress bar stays up during the request; UpdateUserNameCallback receives the submitted
     * name along with the result.
     */
    final void updateUserName(String userName) {
        showMiddleProgressBar(getTitleText());
        MeDao.getInstance().updateUserInfo(userName,
                new UpdateUserNameCallback(this, userName));
    }

    /**
     * Plays the shake animation resource on the name field.
     */
    final void shakeNameEdit() {
        Animation shake = AnimationUtils.loadAnimation(this,
                AnimRes.shake);
        nameEdit.startAnimation(shake);
    }

}
