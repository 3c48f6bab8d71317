/*
 * Handles taps on a promotion row's checkbox: it selects only that position, redraws the list and
 * reports the tier.
 */
package com.caldario.epaper.modules.me.ui.mall;

import android.view.View;


class PromoCheckClickListener implements View.OnClickListener {
    final PriceAdapter adapter;
    final int position;
    
    PromoCheckClickListener(PriceAdapter adapter, int positions) {
        this.adapter = adapter;
        this.position = positions;
    }
    
    @Override
    public void onClick(View view) {
        for (int i = 0; i < adapter.selected.length; i++) {
            adapter.selected[i] = false;
            if (i == position) {
                adapter.selected[i] = true;
            }
        }
        adapter.notifyDataSetChanged();
        // Reports the discounted price, original price and month count of the tapped promotion
        // tier, matching what bind reports for the selected row.
        adapter.serviceInfo.priceBinder.onPriceSelected(adapter.service.getPromotion().getPrice().get(position).getDprice(), adapter.service.getPromotion().getPrice().get(position).getOprice(), adapter.service.getPromotion().getPrice().get(position).getMonth());
    }
}
