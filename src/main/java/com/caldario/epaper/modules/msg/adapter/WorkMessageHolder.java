/*
 * Holder for a work message row's views. Unlike the work holders, it keeps no adapter reference
 * and has only the default constructor.
 */
package com.caldario.epaper.modules.msg.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches a work message row's child views.
 */
class WorkMessageHolder {
    TextView timeView;
    TextView titleView;
    TextView contentView;
    TextView time2View;
    TextView detailView;
    ImageView imageView;
    View itemView;
    TextView nameView;
    View dividerView;
    TextView seeView;
    View itemRlView;
}
