/*
 * Opens the catalog for the book tapped in the buy-service screen's list, passing along the
 * screen's service type.
 */
package com.caldario.epaper.modules.me.ui;

import android.view.View;
import android.widget.AdapterView;

import com.caldario.epaper.StringResourceIds;
import com.caldario.epaper.modules.epaper.bean.EpaperInfo;
import com.caldario.epaper.modules.epaper.util.ActivityNavigator;

class EpaperItemClickListener implements AdapterView.OnItemClickListener {

    private final BuyServiceActivity activity;

    EpaperItemClickListener(BuyServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        EpaperInfo ei = (EpaperInfo) parent.getItemAtPosition(position);
        // Null items are skipped. The navigator gets the go-back label, the activity, 2, -1 and
        // serviceType unchanged.
        if (ei != null) {
            ActivityNavigator.startCatalog(
                    StringResourceIds.go_back, activity, ei,
                    2, -1, activity.serviceType);
        }
    }

}
