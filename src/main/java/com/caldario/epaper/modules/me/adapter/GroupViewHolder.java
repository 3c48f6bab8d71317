/*
 * Caches the views of one group header row; MyWorkAdapter fills it on inflation, keeps it as the
 * row tag, and reuses it when the row is recycled.
 */
package com.caldario.epaper.modules.me.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class GroupViewHolder {
    TextView timeView;
    TextView deadLineView;
    ImageView arrowView;
    View parentView;
    View spaceView;
    View arrowTipsView;
    TextView nameView;
    TextView tipsView;
    View deadLineLayout;
    final MyWorkAdapter owner;

    GroupViewHolder(MyWorkAdapter adapter) {
        this.owner = adapter;
    }
}
