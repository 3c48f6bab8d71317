/*
 * Click handler for a group header's message arrow. Each click flips the holder's deadline area
 * between shown and gone and swaps the arrow icon to match.
 */
package com.caldario.epaper.modules.me.adapter;

import android.view.View;

import com.caldario.epaper.DrawableIds;

class HintToggleListener implements View.OnClickListener {
    final MyWorkAdapter adapter;
    final GroupViewHolder holder;

    HintToggleListener(MyWorkAdapter adapter, GroupViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The area's current visibility is the only state kept, so the arrow points up while the
        // area is open and down while it is closed.
        if (holder.deadLineLayout.getVisibility() == View.VISIBLE) {
            holder.deadLineLayout.setVisibility(View.GONE);
            holder.arrowView
                    .setImageResource(DrawableIds.arrow_down_gray);
        } else {
            holder.deadLineLayout.setVisibility(View.VISIBLE);
            holder.arrowView.setImageResource(DrawableIds.arrow_up_gray);
        }
    }
}
