/*
 * Click handler for a service row's buy button that opens the buy-service screen for the service
 * it was built with, launched from the adapter's activity.
 */
package com.caldario.epaper.modules.me.adapter;

import android.util.Log;
import android.view.View;

import com.caldario.epaper.StringResourceIds;
import com.caldario.epaper.modules.me.bean.Service;
import com.caldario.epaper.modules.me.helper.ActivityNavigator;

class BuyClickListener implements View.OnClickListener {
    final ServiceRecyclerAdapter adapter;
    final Service service;

    BuyClickListener(ServiceRecyclerAdapter serviceAdapter, Service service) {
        adapter = serviceAdapter;
        this.service = service;
    }

    public void onClick(View v) {
        Log.d("caldario", "########serviceViewHolder.btn_item_buy_service#########");
        // The service id picks which service the screen shows. The call is the same as in
        // DetailClickListener, so the buy button and the row handle lead to the same screen.
        ActivityNavigator.openBuyService(adapter.activity, StringResourceIds.go_back, service.getId(), 1004);
    }
}
