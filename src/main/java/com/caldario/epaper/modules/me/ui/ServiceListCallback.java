/*
 * Merges a freshly fetched service catalogue into the app's stored service details. For each
 * detail, area and period are copied from each service whose id equals the detail's service type,
 * with nulls replaced by empty strings. The merged list is then saved, set back on the app and
 * reloaded into the adapter. Both failures show an error toast and log a message.
 */
package com.caldario.epaper.modules.me.ui;

import com.caldario.epaper.modules.me.bean.Service;
import com.caldario.epaper.modules.me.bean.ServiceDetail;
import com.caldario.epaper.StringResourceIds;
import com.caldario.epaper.util.PreferenceStore;
import com.caldario.libs.utils.CWLog;
import com.caldario.mobilelib.callback.RequestCallback;

import java.io.Serializable;
import java.util.List;

class ServiceListCallback extends RequestCallback {

    final MyServicesActivity activity;

    ServiceListCallback(MyServicesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void failed(int responseCode, Object data) {
        activity.showToastError(String.valueOf(data));
        CWLog.e("TAT", "####################################服务列表获取失败");
    }

    @Override
    public void failed(Object data) {
        activity.showToastError(StringResourceIds.connect_disable);
        CWLog.e("TAT", "####################################服务列表获取失败");
    }

    @Override
    public void success(Object data) {
        // Unchecked cast; the size of the list is logged on success.
        List<Service> services = (List<Service>) data;
        CWLog.e("TAT", "服务列表获取成功 services.size()= " + services.size());

        // These detail objects are changed in place, so anything else holding the same objects
        // sees the new area and period too.
        List<ServiceDetail> list = activity.app.getServiceDetailList();
        // copy area and period from the matching service
        for (ServiceDetail serviceDetail : list) {
            for (Service service : services) {
                // The id and the service type are compared with ==; if several services match one
                // detail, the last match wins.
                if (service.getId() == serviceDetail.getServiceType()) {
                    // After a match, null area or period is stored as "" and never as null.
                    serviceDetail.setArea(service.getArea() == null ? "" : service.getArea());
                    serviceDetail.setPeriod(service.getPeriod() == null ? "" : service.getPeriod());
                }
            }
        }

        // The list is saved before it is set on the app and the adapter.
        PreferenceStore.getInstance().saveSerializable("SHARE_KEY_SERVICE_DETAIL_LIST", (Serializable) list);
        activity.app.setServiceDetailList(list);
        activity.adapter.clear();
        activity.adapter.addServices(list);
        // Called after clear and re-add, so the list view redraws with the merged data.
        activity.adapter.notifyDataSetChanged();
    }
}
