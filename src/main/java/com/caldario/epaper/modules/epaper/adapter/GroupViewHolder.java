/*
 * Groups the name, size and speed TextViews and the ProgressCircle and ProgressBar of one
 * catalogue group row.
 */
package com.caldario.epaper.modules.epaper.adapter;

import android.widget.ProgressBar;
import android.widget.TextView;

import com.caldario.epaper.util.download.ProgressCircle;

/** Views of one catalogue group row. */
class GroupViewHolder {
    TextView nameTv;
    TextView sizeTv;
    TextView speedTv;
    ProgressCircle progressCircle;
    ProgressBar progressBar;
}
