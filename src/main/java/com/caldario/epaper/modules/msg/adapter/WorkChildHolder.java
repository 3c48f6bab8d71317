/*
 * Holds references to one work content row's views. The fields are package-private, so code in
 * this package sets and reads them directly; the class has no logic of its own.
 */
package com.caldario.epaper.modules.msg.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches a work content row's child views.
 */
class WorkChildHolder {
    /**
     * The adapter passed in at construction; nothing in this class reads it.
     */
    final MyWorkAdapter adapter;
    View subParentView;
    TextView nameView;
    TextView repeatModeView;
    TextView askReadCountView;
    TextView hadReadCountView;
    TextView questionCountView;
    View repeatView;
    View hadReadView;
    ImageView commentFlagView;
    TextView scoreView;
    TextView doHomeworkView;
    TextView downloadStatusView;
    View buttonsView;
    Button repeatAudioButton;
    Button repeatAgainButton;

    WorkChildHolder(MyWorkAdapter adapter) {
        this.adapter = adapter;
    }
}
