/*
 * Handles the catalogue request started by a CatalogCacheLoader and writes the result into that
 * loader's CatalogActivity. Non-null success stores the list and takes cached download records for
 * the package, building fresh ones when none exist. It then hands display to the UI thread through
 * CatalogRefreshTask. Failures skip the display and call loadCatalog directly; null success data
 * does nothing.
 */
package com.caldario.epaper.modules.epaper.ui;

import com.caldario.epaper.modules.epaper.bean.CatalogueInfo;
import com.caldario.epaper.util.download.DownloadCacheUtil;
import com.caldario.mobilelib.callback.RequestCallback;

import java.util.List;

class CatalogLoadCallback extends RequestCallback {
  final CatalogCacheLoader loader;

  CatalogLoadCallback(CatalogCacheLoader loader) {
    this.loader = loader;
  }

  @Override
  public void failed(int resultCode, Object data) {
    // Only the coded failure reloads downloadInfos from the cache; the error form keeps whatever
    // the activity held.
    loader.activity.downloadInfos = DownloadCacheUtil.getByBookId(loader.activity.packageId);
    loader.activity.loadCatalog();
  }

  @Override
  public void failed(Object error) {
    loader.activity.loadCatalog();
  }

  @SuppressWarnings("unchecked")
  @Override
  public void success(Object data) {
    if (data != null) {
      loader.activity.catalogues = (List<CatalogueInfo>) data;
      loader.activity.downloadInfos = DownloadCacheUtil.getByBookId(loader.activity.packageId);
      if (loader.activity.downloadInfos == null || loader.activity.downloadInfos.size() == 0) {
        loader.activity.downloadInfos = loader.activity.buildDownloadInfos(loader.activity.catalogues);
      }
      loader.activity.runOnUiThread(new CatalogRefreshTask(this));
    }
  }
}
