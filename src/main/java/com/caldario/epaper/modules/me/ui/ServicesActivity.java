/*
 * Service list screen. init sets up a RecyclerView with a LinearLayoutManager and a
 * ServiceRecyclerAdapter. loadData shows a progress bar, clears the first-login flag for the
 * current user and asks MeDao for the services, with ServicesLoadCallback receiving the reply.
 * showServices splits the result by ispromo and gives the adapter the promoted items and the full
 * list. loadHomeServices reads a cached list stored under SHARE_KEY_SERVICE_LIST through
 * PreferenceStore. onActivityResult passes OK results on to the caller.
 */
package com.caldario.epaper.modules.me.ui;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.caldario.epaper.LayoutIds;
import com.caldario.epaper.ResourceIds;
import com.caldario.epaper.StringResourceIds;
import com.caldario.epaper.application.EApplication;
import com.caldario.epaper.modules.me.adapter.PageItemMarker;
import com.caldario.epaper.modules.me.adapter.ServiceRecyclerAdapter;
import com.caldario.epaper.modules.me.adapter.ServiceItemBinder;
import com.caldario.epaper.modules.me.bean.Service;
import com.caldario.epaper.modules.me.dao.MeDao;
import com.caldario.epaper.util.PreferenceStore;
import com.caldario.libs.utils.CWLog;
import com.caldario.libs.utils.CWSys;
import com.caldario.mobilelib.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class ServicesActivity extends BaseActivity {
    private ServiceRecyclerAdapter adapter;
    private boolean isFirst = true;
    private EApplication app;
    private RecyclerView recyclerView;
    private PageItemMarker serviceItemListener = new ServicesActionListener(this);
    private ServiceItemBinder promoListener = new ServicesViewListener(this);

    @Override
    protected int setView() {
        return LayoutIds.activity_services;
    }

    @Override
    protected void findViews() {
        recyclerView = (RecyclerView) findViewById(ResourceIds.recycler_view);
    }

    @Override
    protected void initEvent() {
    }

    @Override
    protected void init() {
        setTitleText(StringResourceIds.service_list);
        app = (EApplication) getApplication();
        adapter = new ServiceRecyclerAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void loadData() {
        showMiddleProgressBar(getString(StringResourceIds.service_list));
        // Written false on every load, keyed by the current user's suffix, so the flag is per
        // user.
        CWSys.setSharedBoolean("SHARE_KEY_IS_FIRST_LOGIN" + PreferenceStore.getInstance().getUserSuffix(true), false);
        loadServices();
    }


    private void loadServices() {
        MeDao.getInstance().getServices(EApplication.userId, 0, new ServicesLoadCallback(this));
    }

    /**
     * A null or empty input leaves the adapter unchanged. Example: [A promo, B, C promo] gives a
     * top list [A, C], while setServices still gets all three items.
     */
    final void showServices(List<Service> services) {
        List<Service> serviceList;
        List<Service> topServices;
        serviceList = new ArrayList<>();
        topServices = new ArrayList<>();
        if (services != null && services.size() > 0) {
            CWLog.d("caldario", "###########getServices()  services.size() > 0#######");
            for (int i = 0; i < services.size(); i++) {
                boolean haveToTop = services.get(i).ispromo();
                if (haveToTop) {
                    topServices.add(services.get(i));
                    CWLog.d("caldario", "###########services.get(i).getPromotion().getEndTime()#######"
                            + services.get(i).getPromotion().getEndTime());
                } else {
                    serviceList.add(services.get(i));
                }
            }
            adapter.setTopServices(topServices);
            adapter.setServices(services);
        }
    }

    final void loadHomeServices() {
        CWLog.d("caldario", "---------getMicroMallHomeServices-----");
        PreferenceStore.getInstance().loadSerializable("SHARE_KEY_SERVICE_LIST", new ServicesListCallback(this), false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        CWLog.e("TAT", "Service微商城---onActivityResult");
        // A non-OK result or null data is ignored for every request code.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        switch (requestCode) {
            case 22:
                // Request 22 only marks this screen's result OK and keeps it open, while 1004
                // forwards the data and closes it.
                setResult(RESULT_OK);
                break;
            case 1004:
                setResult(RESULT_OK, data);
                finish();
                break;
        }
    }
}
