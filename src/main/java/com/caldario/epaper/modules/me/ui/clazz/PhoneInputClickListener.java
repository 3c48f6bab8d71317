/*
 * Checks the typed teacher phone number and starts the class lookup on ChangeClassActivity.
 */
package com.caldario.epaper.modules.me.ui.clazz;

import android.view.View;

class PhoneInputClickListener implements View.OnClickListener {
    private final ChangeClassActivity activity;

    PhoneInputClickListener(ChangeClassActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Only the length is checked: exactly 11 characters pass, so 10 or 12 characters show the
        // error toast. Non-digits are not rejected here.
        if (activity.phoneInput.getText() == null || activity.phoneInput.getText().length() != 11) {
            activity.showErrorToast("请输入正确手机号");
            return;
        }
        activity.queryClassByTeacherPhone(activity.phoneInput.getText().toString());
    }
}
