/*
 * Positive-button handler of the delete-service dialog. It marks the selected service as deleted
 * in place instead of removing it from the list, rebuilds the adapter, and saves both the full
 * list and the adapter's list. All state is reached through the owning
 * ServiceDeleteClickListener's activity, so selectedService and position must still point to the
 * same entry when the button is pressed.
 */
package com.caldario.epaper.modules.me.ui;

import android.content.DialogInterface;
import android.view.View;

import com.caldario.epaper.modules.me.bean.ServiceDetail;
import com.caldario.epaper.util.PreferenceStore;

import java.io.Serializable;
import java.util.List;

class DeleteServiceConfirmListener implements DialogInterface.OnClickListener {

    final ServiceDeleteClickListener owner;
    final int position;

    DeleteServiceConfirmListener(ServiceDeleteClickListener owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.activity.selectedService.setDeleted(true);
        // The entry stays in the list with its deleted flag set; the adapter's own list is saved
        // separately below.
        owner.activity.services.set(position, owner.activity.selectedService);

        owner.activity.adapter.clear();
        owner.activity.adapter.addServices(owner.activity.services);
        owner.activity.storeServiceDetail(owner.activity.selectedService);

        // The app-wide list and the stored copy are updated together, so later reads of either
        // agree.
        owner.activity.app.setServiceDetailList(owner.activity.services);
        PreferenceStore.getInstance().saveSerializable("SHARE_KEY_SERVICE_DETAIL_LIST",
                (Serializable) owner.activity.services);
        List<ServiceDetail> list = owner.activity.adapter.getServices();
        PreferenceStore.getInstance().saveSerializable(
                "SHARE_KEY_SERVICE_DETAIL_EXIST_LIST", (Serializable) list);
        // The empty view is shown when the rebuilt adapter reports zero or fewer items.
        owner.activity.emptyView.setVisibility(owner.activity.adapter.getItemCount() <= 0 ? View.VISIBLE : View.GONE);
    }

}
