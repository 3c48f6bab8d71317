/*
 * Confirms the school picked in the adapter. It saves the school to preferences and the
 * application, may show a login guide, then closes with RESULT_OK; with nothing picked it shows an
 * error toast instead.
 */
package com.caldario.epaper.modules.me.ui;

import android.app.Activity;
import android.view.View;

import com.caldario.epaper.StringResourceIds;
import com.caldario.epaper.modules.me.bean.SchoolDetail;
import com.caldario.epaper.util.PreferenceStore;
import com.caldario.libs.utils.CWLog;
import com.caldario.mobilelib.listener.ClickListener;

class ChooseSchoolClickListener extends ClickListener {

    final ChooseSchoolActivity activity;

    ChooseSchoolClickListener(ChooseSchoolActivity activity) {
        this.activity = activity;
    }

    @Override
    public void avertRepeatOnClick(View v) {
        SchoolDetail sd = activity.schoolAdapter.getSelected();
        if (sd != null) {
            PreferenceStore.getInstance().saveSerializable("SHARE_KEY_CHOOSE_SCHOOL", sd);
            activity.application.setSchoolDetail(sd);

            // The login guide shows only when flagType is 0 and a non-empty phone number is saved;
            // any other flagType closes the screen straight away.
            if (activity.flagType == 0) {
                String phone = PreferenceStore.getInstance().getSavedPhone(true);
                if (phone != null && !"".equals(phone)) {
                    activity.showLoginGuide(activity.isFirstLogin);
                }
                CWLog.e("TAT", "【ChooseSchool】   -initEvent");
            }
            // RESULT_OK is set only on the path where a school was saved.
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        } else {
            activity.showToastError(StringResourceIds.no_choose_school);
        }
    }
}
