/*
 * Handles taps on the children of one CatalogueInfo's nested list: the child at the tapped
 * position in catalogue.getChildren() goes to the adapter's catalogueListener, which is read at
 * tap time.
 */
package com.caldario.epaper.modules.epaper.adapter;

import android.view.View;
import android.widget.ExpandableListView;

import com.caldario.epaper.modules.epaper.bean.CatalogueInfo;

/** A third-level row of a nested catalogue list was tapped. */
class ChildClickListener implements ExpandableListView.OnChildClickListener {
    final CatalogueAdapter adapter;
    final CatalogueInfo catalogue;

    ChildClickListener(CatalogueAdapter adapter, CatalogueInfo catalogue) {
        this.adapter = adapter;
        this.catalogue = catalogue;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        if (adapter.catalogueListener != null) {
            adapter.catalogueListener.onChildClick(catalogue.getChildren().get(childPosition));
        }
        // Returning true marks the click handled, even when no listener is set.
        return true;
    }
}
