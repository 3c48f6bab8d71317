/*
 * Shows a pull-to-refresh list of schools, handing the application's current school to the adapter
 * as the default, with an OK button in the title bar handled by a separate listener. The list is
 * read from the preference store's serialized all-school entry through a callback, and pulling
 * down rereads that same entry. loadSchoolInfo asks the DAO for school info through another
 * callback. The flag type from the launching intent decides whether back is honoured.
 * showLoginGuide opens the add-book screen with request code 102, picking the variant that jumps
 * to services when the application has no service details.
 */
package com.caldario.epaper.modules.me.ui;

import android.content.Intent;

import com.caldario.epaper.R;
import com.caldario.epaper.StringResourceIds;
import com.caldario.epaper.application.EApplication;
import com.caldario.epaper.modules.epaper.util.ActivityNavigator;
import com.caldario.epaper.modules.me.adapter.SchoolAdapter;
import com.caldario.epaper.modules.me.bean.SchoolDetail;
import com.caldario.epaper.modules.me.bean.ServiceDetail;
import com.caldario.epaper.modules.me.dao.MeDao;
import com.caldario.epaper.util.PreferenceStore;
import com.caldario.libs.utils.CWLog;
import com.caldario.mobilelib.ui.BaseActivity;
import com.caldario.mobilelib.widget.listview.PullRefreshListView;
import com.caldario.mobilelib.widget.listview.PullRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class ChooseSchoolActivity extends BaseActivity implements PullRefreshListener {
    SchoolAdapter schoolAdapter;

    PullRefreshListView schoolListView;

    List<SchoolDetail> schoolList;

    EApplication application;

    int flagType;

    boolean isFirstLogin;

    int currentPage = 2;

    @Override
    protected void preCreate() {
        Intent intent = getIntent();
        if (null != intent) {
            // Defaults to 0 when the extra is absent, and 0 makes onBackPressed swallow the back
            // press.
            flagType = intent.getIntExtra("INTENT_FLAG_TYPE", 0);
        }
    }

    @Override
    protected int setView() {
        return R.layout.activity_choose_school;
    }

    @Override
    protected void findViews() {
        schoolListView = (PullRefreshListView) findViewById(R.id.chooseSchoolLV);
    }

    @Override
    protected void initEvent() {
        setRightBtnListener(new ChooseSchoolClickListener(this));
        schoolListView.setPullRefreshListener(this);

        schoolListView.setOnItemClickListener(new SchoolItemClickListener(this));
    }

    @Override
    protected void init() {
        showMiddleProgressBar(getString(StringResourceIds.choose_school));
        setRightBtnText(android.R.string.ok);
        application = (EApplication) getBaseApplication();
        SchoolDetail defaultSchool = application.getSchoolDetail();

        // The adapter starts empty; rows arrive later through the load callback, while the default
        // school is known up front.
        ArrayList<SchoolDetail> data = new ArrayList<SchoolDetail>();
        schoolAdapter = new SchoolAdapter(this, data, defaultSchool);
        schoolListView.setAdapter(schoolAdapter);
        // Cached at setup; showLoginGuide takes its flag as an argument instead of reading this
        // field.
        isFirstLogin = PreferenceStore.getInstance().isFirstLogin(true);
    }

    @Override
    protected void loadData() {
        // The load is asynchronous, so the list is filled only when SchoolListCallback receives
        // the stored value.
        PreferenceStore.getInstance().loadSerializable("SHARE_KEY_ALL_SCHOOL", new SchoolListCallback(this));
    }

    // Back is only allowed when the page was opened with a flag type
    @Override
    public void onBackPressed() {
        if (flagType != 0) {
            super.onBackPressed();
        }
    }

    final void loadSchoolInfo() {
        // Fetches school info from the server side rather than the cache; the result is handled by
        // ChooseSchoolCallback.
        MeDao.getInstance().getSchoolInfo(new ChooseSchoolCallback(this));
    }

    @Override
    public void onRefresh() {
        // A pull-down rereads the cached entry; it does not call loadSchoolInfo.
        loadData();

    }

    @Override
    public void onLoadMore() {
    }

    public void showLoginGuide(boolean isFirst) {
        CWLog.e("", "");
        if (isFirst) {
            CWLog.e("", "【ChooseSchoolActivity】 第一次登录");
            List<ServiceDetail> serviceDetails = application.getServiceDetailList();
            // A null list and an empty list both take the service-jump variant.
            if (null == serviceDetails || serviceDetails.size() == 0) {
                CWLog.e("", "");
                // Both branches pass the same go-back text and request code 102, so a result comes
                // back under one code either way.
                ActivityNavigator.startAddBookJumpToService(StringResourceIds.go_back, this, 102);
            } else {
                CWLog.e("", "");
                ActivityNavigator.startAddBook(StringResourceIds.go_back, this, 102);
            }
        } else {
            CWLog.e("", "【ChooseSchoolActivity】 非一次登录");
        }
    }
}
