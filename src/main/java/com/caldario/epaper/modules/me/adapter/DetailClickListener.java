/*
 * Click handler for a service row's handle area. It opens the buy-service screen for its service,
 * from the adapter's activity.
 */
package com.caldario.epaper.modules.me.adapter;

import android.view.View;

import com.caldario.epaper.StringResourceIds;
import com.caldario.epaper.modules.me.bean.Service;
import com.caldario.epaper.modules.me.helper.ActivityNavigator;

class DetailClickListener implements View.OnClickListener {
    final ServiceRecyclerAdapter adapter;
    final Service service;

    DetailClickListener(ServiceRecyclerAdapter serviceAdapter, Service service) {
        adapter = serviceAdapter;
        this.service = service;
    }

    public void onClick(View v) {
        // The service id and the request code are the same as in BuyClickListener.
        ActivityNavigator.openBuyService(adapter.activity, StringResourceIds.go_back, service.getId(), 1004);
    }
}
