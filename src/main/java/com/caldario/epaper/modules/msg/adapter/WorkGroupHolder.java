/*
 * Same holder shape for a work group row: package-private view references, set and read from this
 * package, with no logic.
 */
package com.caldario.epaper.modules.msg.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches a work row's child views.
 */
class WorkGroupHolder {
    final MyWorkAdapter adapter;
    TextView timeView;
    TextView deadLineView;
    View parentView;
    View arrowTipsView;
    View deadLineHandleView;
    TextView homeworkTipsView;
    TextView homeworkNameView;
    ImageView msgIconView;
    View spaceView;

    WorkGroupHolder(MyWorkAdapter adapter) {
        this.adapter = adapter;
    }
}
