/*
 * Lists the user's services. It first shows the list cached in the application, then asks MeDao
 * for fresh details, with the progress bar shown. Tapping a service makes it the current service
 * in both the application and PreferenceStore, which is where MyWrongQuesActivity's
 * updateOpenState reads it. The tap then opens the purchase screen under request 24. A successful
 * purchase passes RESULT_OK up and empties the list.
 */
package com.caldario.epaper.modules.me.ui;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.caldario.epaper.R;
import com.caldario.epaper.application.EApplication;
import com.caldario.epaper.modules.me.adapter.DeleteListener;
import com.caldario.epaper.modules.me.adapter.ItemClickListener;
import com.caldario.epaper.modules.me.adapter.MyServicesAdapter;
import com.caldario.epaper.modules.me.bean.ServiceDetail;
import com.caldario.epaper.modules.me.dao.MeDao;
import com.caldario.epaper.modules.me.helper.ActivityNavigator;
import com.caldario.epaper.util.PreferenceStore;
import com.caldario.epaper.widget.DividerItemDecoration;
import com.caldario.mobilelib.bean.UserInfoBase;
import com.caldario.mobilelib.ui.BaseActivity;

import java.util.List;

public class MyServicesActivity extends BaseActivity implements ItemClickListener {
    private RecyclerView recyclerView;
    MyServicesAdapter adapter;
    View emptyView;
    ServiceDetail selectedService;
    EApplication app;
    List<ServiceDetail> services;
    /**
     * Delete clicks from the adapter go to this listener, which holds a reference to this
     * activity. It is attached in initEvent.
     */
    DeleteListener adapterListener = new ServiceDeleteClickListener(this);

    @Override
    protected int setView() {
        return R.layout.activity_my_services;
    }

    @Override
    protected void findViews() {
        recyclerView = (RecyclerView) findViewById(R.id.my_services_rv);
        emptyView = findViewById(R.id.no_data);
    }

    @Override
    protected void initEvent() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new DividerItemDecoration(this
                , LinearLayoutManager.VERTICAL, 20, getResources().getColor(R.color
                .def_line_color)));
        // The adapter starts with no data. loadData fills it from the cached list.
        adapter = new MyServicesAdapter(this, null);
        recyclerView.setAdapter(adapter);
        adapter.setClickListener(this);
        adapter.setDeleteListener(adapterListener);
    }

    @Override
    protected void init() {
        app = (EApplication) getApplication();
        // The list is taken from the application here and shown by loadData before the network
        // refresh.
        services = app.getServiceDetailList();
        setTitleText(R.string.my_service_list);
    }

    @Override
    protected void loadData() {
        adapter.addServices(services);
        // The empty view is toggled on the cached items alone, before the refresh returns.
        emptyView.setVisibility(adapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
        showMiddleProgressBar(getTitleText());
        UserInfoBase userInfo = app.getUserInfo();
        // This needs a non-null user info. The request gets both the static EApplication.userId
        // and the user info's own id, plus 0.
        MeDao.getInstance().getServiceDetails(app, EApplication
                .userId, userInfo.getUserId(), 0, new ServiceRefreshCallback(this));
    }

    /**
     * Requests the plain service list with the same 0 argument. The answer is handled by
     * ServiceListCallback.
     */
    public void loadServices() {
        MeDao.getInstance().getServices(EApplication.userId
                , 0, new ServiceListCallback(this));
    }

    /**
     * Updates the in-memory current service and its saved copy together, so both stay in step.
     */
    public void storeServiceDetail(ServiceDetail sd) {
        app.setServiceDetail(sd);
        PreferenceStore.getInstance().saveSerializable("SHARE_KEY_SERVICE_DETAIL", sd);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 24:
                setResult(RESULT_OK);
                // The cleared list is not reloaded here.
                adapter.clear();
                break;
        }
    }

    @Override
    public void onItemClick(View v, Object obj) {
        // Cast on the assumption that the adapter passes ServiceDetail items.
        selectedService = (ServiceDetail) obj;
        storeServiceDetail(selectedService);
        int serviceType = selectedService.getServiceType();
        // The service type decides which purchase screen opens. The request code 24 brings the
        // result back to onActivityResult.
        ActivityNavigator.openBuyService
                (this, R.string.go_back, serviceType, 24);
    }
}
