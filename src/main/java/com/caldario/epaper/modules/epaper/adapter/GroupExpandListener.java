/*
 * When one catalogue's nested list expands, sets that list's height so its group row and every
 * child fit, each row taking the book_list_height dimension.
 */
package com.caldario.epaper.modules.epaper.adapter;

import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.caldario.epaper.EpaperDimens;
import com.caldario.epaper.modules.epaper.bean.CatalogueInfo;

/** Grows a nested catalogue list to show its group row and all children once expanded. */
class GroupExpandListener implements ExpandableListView.OnGroupExpandListener {
    final CatalogueAdapter adapter;
    final CatalogueInfo catalogue;
    final ExpandableListView listView;

    GroupExpandListener(CatalogueAdapter adapter, CatalogueInfo catalogue, ExpandableListView listView) {
        this.adapter = adapter;
        this.catalogue = catalogue;
        this.listView = listView;
    }

    @Override
    public void onGroupExpand(int groupPosition) {
        int rowHeight = (int) adapter.context.getResources().getDimension(EpaperDimens.book_list_height);
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // One row for the group plus one per child: 4 children at 48 px give 48 * 5 = 240 px; the
        // dimension was truncated to int before multiplying.
        params.height = rowHeight * (catalogue.getChildren().size() + 1);
        listView.setLayoutParams(params);
    }
}
