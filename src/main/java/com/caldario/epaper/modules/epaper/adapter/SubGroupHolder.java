package com.caldario.epaper.modules.epaper.adapter;

import android.widget.ProgressBar;
import android.widget.TextView;

import com.caldario.epaper.util.download.ProgressCircle;

/** Views of one nested catalogue group row. */
class SubGroupHolder {
    TextView nameTv;
    TextView sizeTv;
    TextView speedTv;
    ProgressCircle progressCircle;
    ProgressBar progressBar;
}
