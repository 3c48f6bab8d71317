/*
 * Handles taps on a whole plain-price row, with the same effect as tapping its checkbox: one
 * selected flag, a redraw and a report of the tier.
 */
package com.caldario.epaper.modules.me.ui.mall;

import android.view.View;


class PriceItemClickListener implements View.OnClickListener {
    final PriceAdapter adapter;
    final int position;
    
    PriceItemClickListener(PriceAdapter adapter, int positions) {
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
        // The tier is reported here directly, and the redraw reports it again when the selected
        // row is bound.
        adapter.serviceInfo.priceBinder.onPriceSelected(adapter.service.getPrice().get(position).getPrice(), adapter.service.getPrice().get(position).getPrice(), adapter.service.getPrice().get(position).getUnit());
    }
}
