/*
 * Looks up each view of a mall service row once, when the holder is created.
 * ServiceRecyclerAdapter then fills them on every bind.
 */
package com.caldario.epaper.modules.me.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldario.epaper.ResourceIds;

/**
 * Views for one purchasable service row in ServiceRecyclerAdapter.
 */
class ServiceViewHolder extends RecyclerView.ViewHolder {
    public Button buyButton;
    public ImageView logo;
    public TextView nameView;
    public TextView periodTimeView;
    public TextView periodView;
    /**
     * Receives a DetailClickListener for the row's service on each bind.
     */
    public View handleView;
    /**
     * Hidden when the service's sign is 1 and shown otherwise.
     */
    public ImageView freeBadge;

    public ServiceViewHolder(View itemView) {
        super(itemView);
        buyButton = (Button) itemView.findViewById(ResourceIds.btn_item_buy_service);
        logo = (ImageView) itemView.findViewById(ResourceIds.iv_service_logo);
        nameView = (TextView) itemView.findViewById(ResourceIds.tv_service_name);
        // This view holds the period value and the next one holds its label. The two are shown or
        // hidden together.
        periodTimeView = (TextView) itemView.findViewById(ResourceIds.suit_period_time);
        periodView = (TextView) itemView.findViewById(ResourceIds.suit_period);
        handleView = itemView.findViewById(ResourceIds.handle_item_service);
        freeBadge = (ImageView) itemView.findViewById(ResourceIds.img_item_free);
    }
}
