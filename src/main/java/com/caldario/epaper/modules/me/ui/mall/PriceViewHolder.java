/*
 * Finds and keeps the views of one price row, so the adapter can fill in the labels and checked
 * state without repeating the lookups.
 */
package com.caldario.epaper.modules.me.ui.mall;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.caldario.epaper.ResourceIds;

public class PriceViewHolder extends RecyclerView.ViewHolder {

    /**
     * The row container; the adapter attaches the row click listener to it.
     */
    public View serviceView;

    public CheckBox checkBox;

    /**
     * Shows the current or discounted price.
     */
    public TextView priceText;

    /**
     * Shows the struck-through original price, or an empty string for plain tiers.
     */
    public TextView originalPriceText;

    public TextView discountText;

    final ItemServiceInfo serviceInfo;

    public PriceViewHolder(ItemServiceInfo serviceInfo, View itemView) {
        super(itemView);
        this.serviceInfo  = serviceInfo;
        checkBox = (CheckBox) itemView.findViewById(ResourceIds.select_button);
        priceText = (TextView) itemView.findViewById(ResourceIds.money_singn_sale);
        discountText = (TextView) itemView.findViewById(ResourceIds.tv_discoint_sale);
        serviceView = itemView.findViewById(ResourceIds.item_service);
        originalPriceText = (TextView) itemView.findViewById(ResourceIds.pars_money);
    }

}
