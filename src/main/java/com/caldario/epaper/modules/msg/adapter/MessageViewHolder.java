/*
 * Holds the five row views that MessageAdapter looks up once per inflated row.
 */
package com.caldario.epaper.modules.msg.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class MessageViewHolder {
    ImageView imageView;
    TextView titleView;
    TextView contentView;
    TextView timeView;
    TextView numView;
}
