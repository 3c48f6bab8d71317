/*
 * Holder for the mall's slide-show row at position 0. It holds the SlideShowView that receives the
 * top services on bind.
 */
package com.caldario.epaper.modules.me.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.caldario.epaper.ResourceIds;
import com.caldario.epaper.modules.me.ui.mall.SlideShowView;

class TopSlideViewHolder extends RecyclerView.ViewHolder {
    public SlideShowView slideShow;
    public TopSlideViewHolder(View adView) {
        super(adView);
        slideShow = (SlideShowView) adView.findViewById(ResourceIds.slide_show_view);
    }
}
