/*
 * Handles a tap on an answer option in ListenSpeakWorkActivity and makes it the single selected
 * option. It stores the option info and index on the activity and marks the option view and its
 * button as selected.
 */
package com.caldario.epaper.modules.epaper.ui;

import android.view.View;
import android.widget.Button;

import com.caldario.epaper.modules.epaper.bean.OptionInfo;

class OptionClickListener implements View.OnClickListener {
    final ListenSpeakWorkActivity activity;
    final Button button;
    final OptionInfo info;
    final int index;
    final View view;

    OptionClickListener(ListenSpeakWorkActivity activity, Button button, OptionInfo info,
            int index, View view) {
        this.activity = activity;
        this.button = button;
        this.info = info;
        this.index = index;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // The clicked view is compared with the stored selection, so tapping the option that is
        // already selected changes nothing.
        if (!v.equals(activity.selectedOptionView)) {
            // The previously selected view is deselected before the new selection is recorded.
            if (activity.selectedOptionView != null) {
                activity.selectedOptionView.setSelected(false);
                button.setSelected(false);
            }

            activity.selectedOption = info;
            activity.selectedIndex = index;
            view.setSelected(true);
            button.setSelected(true);
            activity.selectedOptionView = view;
        }
    }
}
