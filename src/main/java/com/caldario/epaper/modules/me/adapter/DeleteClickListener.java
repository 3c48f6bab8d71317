/*
 * Forwards a tap on a service row's delete view to the adapter's DeleteListener, together with the
 * ServiceDetail stored as that row's tag.
 */
package com.caldario.epaper.modules.me.adapter;

import android.view.View;

import com.caldario.epaper.modules.me.bean.ServiceDetail;

class DeleteClickListener implements View.OnClickListener {
    final MyServicesAdapter adapter;
    final MyServiceViewHolder holder;

    DeleteClickListener(MyServicesAdapter myServicesAdapter, MyServiceViewHolder holder) {
        adapter = myServicesAdapter;
        this.holder = holder;
    }

    public void onClick(View v) {
        // The tag is read at tap time, not at construction, so the row's current item is passed
        // even after the holder is rebound. setDeleteListener must have been called before any
        // tap.
        adapter.deleteListener.onDeleteClick(v, (ServiceDetail) holder.itemView.getTag());
    }
}
