/*
 * Handles taps on a plain-price row's checkbox: it marks only that position as selected, redraws
 * the list and reports the tier.
 */
package com.caldario.epaper.modules.me.ui.mall;

import android.view.View;


class PriceCheckClickListener implements View.OnClickListener {
    final PriceAdapter adapter;
    final int position;
    
    PriceCheckClickListener(PriceAdapter adapter, int positions) {
        this.adapter = adapter;
        this.position = positions;
    }
    
    @Override
    public void onClick(View view) {
        // Clears every flag and then sets just the tapped one, so only one row stays selected.
        for (int i = 0; i < adapter.selected.length; i++) {

            adapter.selected[i] = false;
            if (i == position) {
                adapter.selected[i] = true;
            }
        }
        adapter.notifyDataSetChanged();
        // The price is passed twice because plain tiers carry no original price.
        adapter.serviceInfo.priceBinder.onPriceSelected(adapter.service.getPrice().get(position).getPrice(), adapter.service.getPrice().get(position).getPrice(), adapter.service.getPrice().get(position).getUnit());
    }
}
