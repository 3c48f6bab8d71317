/*
 * Handles taps on a whole promotion row and does the same as its checkbox listener: only this
 * position stays selected, the list redraws and the tier is reported.
 */
package com.caldario.epaper.modules.me.ui.mall;

import android.view.View;


class PromoItemClickListener implements View.OnClickListener {
    final PriceAdapter adapter;
    final int position;
    
    PromoItemClickListener(PriceAdapter adapter, int positions) {
        this.adapter = adapter;
        this.position = positions;
    }
    
    @Override
    public void onClick(View view) {
        // The selection flags live in the adapter, so the redraw reads the new state.
        for (int i = 0; i < adapter.selected.length; i++) {
            adapter.selected[i] = false;
            if (i == position) {
                adapter.selected[i] = true;
            }
        }
        adapter.notifyDataSetChanged();
        adapter.serviceInfo.priceBinder.onPriceSelected(adapter.service.getPromotion().getPrice().get(position).getDprice(), adapter.service.getPromotion().getPrice().get(position).getOprice(), adapter.service.getPromotion().getPrice().get(position).getMonth());
    }
}
