/*
 * CatalogueListener that passes every clicked child entry to CatalogActivity.loadCatalogueInfo,
 * whether or not that entry has children of its own.
 */
package com.caldario.epaper.modules.epaper.ui;

import com.caldario.epaper.modules.epaper.adapter.CatalogueListener;
import com.caldario.epaper.modules.epaper.bean.CatalogueInfo;

class CatalogItemSelectListener implements CatalogueListener {
    final CatalogActivity activity;

    CatalogItemSelectListener(CatalogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChildClick(CatalogueInfo item) {
        activity.loadCatalogueInfo(item);
    }
}
