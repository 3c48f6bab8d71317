package com.caldario.epaper.modules.epaper.adapter;

import android.widget.ProgressBar;
import android.widget.TextView;

import com.caldario.epaper.util.download.ProgressCircle;

/** Views of one nested catalogue child row. */
class ChildHolder {
    TextView nameTv;
    TextView sizeTv;
    TextView speedTv;
    ProgressCircle progressCircle;
    ProgressBar progressBar;
}
