/*
 * Handles taps on catalogue group headers and loads a group's details only when its child list is
 * still empty.
 */
package com.caldario.epaper.modules.epaper.ui;

import android.view.View;
import android.widget.ExpandableListView;

import com.caldario.epaper.modules.epaper.bean.CatalogueInfo;

class CatalogGroupClickListener implements ExpandableListView.OnGroupClickListener {
    final CatalogActivity activity;

    CatalogGroupClickListener(CatalogActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // groupPosition is used directly as an index into activity.catalogues, so that list must
        // match the adapter's groups.
        CatalogueInfo item = activity.catalogues.get(groupPosition);
        if (item.getChildren().size() == 0) {
            activity.loadCatalogueInfo(item);
        }
        // Returning true consumes the click, so the list never expands or collapses the group on
        // its own.
        return true;
    }
}
