/*
 * Opens the image preview for one local image: the stored path text becomes a file URL, passed as
 * a one-item list starting at index 0.
 */
package com.caldario.epaper.modules.epaper.ui;

import android.view.View;

import com.caldario.epaper.R;
import com.caldario.epaper.util.StoragePaths;
import com.caldario.mobilelib.activity.IntentHelper;

import java.util.ArrayList;

class ShareClickListener implements View.OnClickListener {
    final ListenSpeakWorkActivity activity;
    final String text;

    ShareClickListener(ListenSpeakWorkActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void onClick(View v) {
        ArrayList<String> imageUrls = new ArrayList<String>();
        imageUrls.add(StoragePaths.toFileUrl(text));
        IntentHelper.startImagePreview(activity, R.string.listen_speak, 
                imageUrls, 0);
    }
}
