package com.caldario.epaper.modules.epaper.ui;

import com.caldario.epaper.modules.epaper.adapter.DownloadListener;
import com.caldario.epaper.modules.epaper.bean.CatalogueInfo;

class CatalogItemSelectListener implements DownloadListener {
    final CatalogActivity activity;

    CatalogItemSelectListener(CatalogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCatalogueSelect(CatalogueInfo item) {
        // Unlike the group and leaf listeners, this loads the item even when it already has
        // children.
        activity.loadCatalogueInfo(item);
    }
}
