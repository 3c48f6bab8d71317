/*
 * Submit handler of the join screen: it trims the typed code and shows the input's hint as an
 * alert when the code is empty. Otherwise it starts the class lookup by apply code.
 */
package com.caldario.epaper.modules.me.ui;

import android.text.TextUtils;
import android.view.View;

import com.caldario.mobilelib.listener.ClickListener;

class JoinClassSubmitClick extends ClickListener {

    final JoinClassActivity activity;

    JoinClassSubmitClick(JoinClassActivity activity) {
        this.activity = activity;
    }

    @Override
    public void avertRepeatOnClick(View view) {
        String code = activity.classCodeInput.getText().toString().trim();
        // A code of only spaces is empty after trim, so it also gets the alert.
        if (TextUtils.isEmpty(code))
            activity.showToastAlert(activity.classCodeInput.getHint().toString());
        else
            activity.queryClassByApplyCode(code);
    }
}
