/*
 * CatalogueListener that loads catalogue info only for clicked entries whose child list is empty.
 * Clicks on entries that already have children do nothing.
 */
package com.caldario.epaper.modules.epaper.ui;

import com.caldario.epaper.modules.epaper.adapter.CatalogueListener;
import com.caldario.epaper.modules.epaper.bean.CatalogueInfo;

class CatalogLeafSelectListener implements CatalogueListener {
    final CatalogActivity activity;

    CatalogLeafSelectListener(CatalogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChildClick(CatalogueInfo item) {
        // getChildren() is read without a null check, so every item must return a list.
        if (item.getChildren().size() == 0) {
            activity.loadCatalogueInfo(item);
        }
    }
}
