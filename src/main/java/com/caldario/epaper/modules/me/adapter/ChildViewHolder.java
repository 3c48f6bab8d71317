/*
 * Holds the views of one child row of the work list. MyWorkAdapter looks them up once when it
 * inflates the row and keeps the holder as the row's tag, so recycled rows skip the lookups.
 * bindChildView then rewrites their text and visibility.
 */
package com.caldario.epaper.modules.me.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

class ChildViewHolder {
    public View repeatView;
    public View repeatReadView;
    public TextView nameView;
    public Button repeatAudioButton;
    public Button repeatAgainButton;
    View parentView;
    public ImageView commentFlagView;
    public View buttonsView;
    public TextView scoreView;
    public TextView doHomeworkView;
    public TextView downloadStatusView;
    public TextView readCountView;
    public TextView teacherReadCountView;
    public TextView questionCountView;
    public TextView repeatModeView;
    final MyWorkAdapter owner;

    ChildViewHolder(MyWorkAdapter adapter) {
        this.owner = adapter;
    }
}
