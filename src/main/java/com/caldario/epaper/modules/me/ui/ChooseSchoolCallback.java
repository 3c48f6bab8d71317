/*
 * Handles the school-list request for ChooseSchoolActivity by reading and writing the activity's
 * fields directly. On success it replaces the adapter's items and keeps the prior selection only
 * if the new list contains it. It stores that choice and the whole list in PreferenceStore and
 * sets the result to OK. When flagType is 0 it also picks a default. On failure it hides the
 * progress bar, warns only when nothing is listed yet, and retries one page back.
 */
package com.caldario.epaper.modules.me.ui;

import android.app.Activity;

import com.caldario.epaper.StringResourceIds;
import com.caldario.epaper.modules.me.bean.SchoolDetail;
import com.caldario.epaper.util.PreferenceStore;
import com.caldario.libs.utils.CWLog;
import com.caldario.mobilelib.callback.RequestCallback;

import java.io.Serializable;
import java.util.List;

class ChooseSchoolCallback extends RequestCallback {

    final ChooseSchoolActivity activity;

    ChooseSchoolCallback(ChooseSchoolActivity activity) {
        this.activity = activity;
    }

    @Override
    public void failed(Object object) {
        activity.hideMiddleProgressBar();
        // The error toast shows only while no schools are listed, so a failed later page leaves a
        // filled list without a toast.
        if (activity.schoolList == null || activity.schoolList.size() < 1)
            activity.showToastError(StringResourceIds.school_error);

        activity.schoolListView.stopLoading();
        // step back to the previous page and load it again
        if (activity.currentPage > 0) {
            --activity.currentPage;
            activity.loadData();
        }
    }

    @Override
    public void failed(int statusCode, Object object) {
        // Same handling as the status-less overload; statusCode is never read.
        activity.hideMiddleProgressBar();
        if (activity.schoolList == null || activity.schoolList.size() < 1)
            activity.showToastError(StringResourceIds.school_error);

        activity.schoolListView.stopLoading();
        // step back to the previous page and load it again
        if (activity.currentPage > 0) {
            --activity.currentPage;
            activity.loadData();
        }
    }

    @Override
    public void success(Object object) {
        CWLog.e("TAT", "\u3010ChooeseSchool\u3011  -loadNetData");
        List<SchoolDetail> schools = (List<SchoolDetail>) object;
        activity.schoolAdapter.clear();
        activity.schoolAdapter.addSchools(schools);
        // indexOf matches by SchoolDetail.equals. Example: if the current pick sits at position 2
        // of the new list, selectedIndex is 2 and that element is kept. If the pick is absent, the
        // index is -1, and null is stored as the application's school, the adapter selection and
        // the saved preference.
        int selectedIndex = schools.indexOf(activity.schoolAdapter.getSelected());
        SchoolDetail selectedSchool = null;
        if (!schools.isEmpty() && selectedIndex != -1)
            selectedSchool = (schools.get(selectedIndex));
        activity.application.setSchoolDetail(selectedSchool);
        activity.schoolAdapter.setSelected(selectedSchool);
        PreferenceStore.getInstance().saveSerializable(
                "SHARE_KEY_CHOOSE_SCHOOL", selectedSchool);
        activity.setResult(Activity.RESULT_OK);

        // The cast needs the returned list to implement Serializable, otherwise a
        // ClassCastException stops the steps below.
        PreferenceStore.getInstance().saveSerializable("SHARE_KEY_ALL_SCHOOL", (Serializable) schools);
        activity.hideMiddleProgressBar();

        // Only flagType 0 gets an automatic default; other values keep the list and the restored
        // selection as they are.
        if (activity.flagType == 0) {
            if (schools == null || schools.isEmpty()) {
                // The login guide shows only when a non-empty phone is saved; the activity
                // finishes either way.
                String phone = PreferenceStore.getInstance().getSavedPhone(true);
                if (phone != null  && !"".equals(phone))
                    activity.showLoginGuide(activity.isFirstLogin);
                activity.finish();
            } else if (schools.size() == 1) {
                // only one school: select it and confirm right away
                activity.schoolAdapter
                        .setSelected(schools.get(0));
                activity.findViewById(activity.getRightId()).performClick();
            } else {
                // The first school is highlighted here, while the application and the saved
                // preference keep selectedSchool from above.
                activity.schoolAdapter
                        .setSelected(schools.get(0));
            }
        }
        // Runs on every success path, including after finish was called.
        activity.schoolListView.stopLoading();
    }
}
