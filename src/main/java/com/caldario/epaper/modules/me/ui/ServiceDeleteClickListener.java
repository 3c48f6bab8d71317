/*
 * Delete handler for the services list. It records the tapped service as the activity's selection,
 * finds its position, and shows a confirmation dialog whose two buttons are bound to a cancel
 * listener and a confirm listener.
 */
package com.caldario.epaper.modules.me.ui;

import android.view.View;

import com.caldario.epaper.modules.me.adapter.DeleteListener;
import com.caldario.epaper.modules.me.bean.ServiceDetail;
import com.caldario.mobilelib.widget.MessageDialog;

class ServiceDeleteClickListener implements DeleteListener {

    final MyServicesActivity activity;

    ServiceDeleteClickListener(MyServicesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDeleteClick(View view, ServiceDetail serviceDetail) {
        activity.selectedService = serviceDetail;
        // indexOf uses equals, so the position is that of the first equal entry; the confirm
        // listener replaces exactly that slot.
        final int index = activity.services.indexOf(activity.selectedService);
        final String productName = activity.selectedService.getServiceTypeName();
        // The dialog message quotes the service type name and is shown with the arguments 16 and
        // 0xFF000000, which is opaque black in ARGB.
        new MessageDialog(activity, false, false)
                .setMessage("是否删除\" "
                        + productName + " \"该条服务", 16,
                        0xFF000000)
                .setNegativeButton("取消", new DeleteServiceCancelListener(this))
                .setPositiveButton("确定", new DeleteServiceConfirmListener(this, index)).show();
    }

}
