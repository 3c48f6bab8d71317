/*
 * Fills the school adapter from the request result, then calls loadSchoolInfo on success and on
 * both kinds of failure, so the screen always moves to its next step.
 */
package com.caldario.epaper.modules.me.ui;

import com.caldario.epaper.modules.me.bean.SchoolDetail;
import com.caldario.mobilelib.callback.RequestCallback;

import java.util.List;

class SchoolListCallback extends RequestCallback {

    final ChooseSchoolActivity activity;

    SchoolListCallback(ChooseSchoolActivity activity) {
        this.activity = activity;
    }

    @Override
    public void failed(int errId, Object errMsg) {
        activity.loadSchoolInfo();
    }

    @Override
    public void failed(Object error) {
        activity.loadSchoolInfo();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void success(Object data) {
        // The adapter is cleared before it is refilled, so a repeated load replaces the list
        // rather than adding duplicates.
        activity.schoolList = (List<SchoolDetail>) data;
        activity.schoolAdapter.clear();
        activity.schoolAdapter.addSchools(activity.schoolList);
        activity.loadSchoolInfo();
    }
}
