/*
 * Opens one of two bundled HTML pages from the app assets in a browser screen, depending on which
 * about entry was clicked.
 */
package com.caldario.epaper.modules.me.ui;

import android.view.View;

import com.caldario.epaper.ResourceIds;
import com.caldario.epaper.StringResourceIds;
import com.caldario.mobilelib.activity.IntentHelper;
import com.caldario.mobilelib.listener.ClickListener;

class AboutClickListener extends ClickListener {

    final AboutActivity activity;

    AboutClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    /**
     * Compares the clicked view id with the two about entries; a click from any other view does
     * nothing.
     */
    @Override
    public void avertRepeatOnClick(View v) {
        int id = v.getId();
        if (id == ResourceIds.about_agreement) {
            IntentHelper.startBrowser(activity, StringResourceIds.go_back, "file:///android_asset/agreement.html", null);
        } else if (id == ResourceIds.about_declaration) {
            IntentHelper.startBrowser(activity, StringResourceIds.go_back, "file:///android_asset/declaration.html", null);
        }
    }
}
