package com.caldario.epaper.modules.epaper.adapter;

import android.view.View;
import android.widget.ExpandableListView;

import com.caldario.epaper.modules.epaper.bean.CatalogueInfo;

/**
 * The group row of a nested catalogue list was tapped: a chapter without children is opened like a
 * leaf; one with children expands or collapses.
 */
class GroupClickListener implements ExpandableListView.OnGroupClickListener {
    final CatalogueAdapter adapter;
    final CatalogueInfo catalogue;

    GroupClickListener(CatalogueAdapter adapter, CatalogueInfo catalogue) {
        this.adapter = adapter;
        this.catalogue = catalogue;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        if (catalogue.getChildren() == null || catalogue.getChildren().isEmpty()) {
            if (adapter.catalogueListener != null) {
                adapter.catalogueListener.onChildClick(catalogue);
            }
            return true;
        }
        return false;
    }
}
