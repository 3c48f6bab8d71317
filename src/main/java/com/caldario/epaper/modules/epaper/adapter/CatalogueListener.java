package com.caldario.epaper.modules.epaper.adapter;

import com.caldario.epaper.modules.epaper.bean.CatalogueInfo;

/** Told which catalogue leaf was tapped. */
public interface CatalogueListener {
    void onChildClick(CatalogueInfo catalogueInfo);
}
