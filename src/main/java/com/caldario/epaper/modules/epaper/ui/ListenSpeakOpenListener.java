/*
 * A click opens the image preview over a new ArrayList built from items, passing position along
 * with it.
 */
package com.caldario.epaper.modules.epaper.ui;

import android.view.View;

import com.caldario.epaper.StringResourceIds;
import com.caldario.mobilelib.activity.IntentHelper;

import java.util.ArrayList;
import java.util.List;

class ListenSpeakOpenListener implements View.OnClickListener {
    private final ListenSpeakWorkActivity activity;
    private final List items;
    private final int position;

    ListenSpeakOpenListener(ListenSpeakWorkActivity activity, List items, int position) {
        this.activity = activity;
        this.items = items;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        IntentHelper.startImagePreview(activity, StringResourceIds.listen_speak,
                new ArrayList<String>(items), position);
    }
}
