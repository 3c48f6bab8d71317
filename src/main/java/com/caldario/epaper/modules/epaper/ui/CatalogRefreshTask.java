/*
 * Posted to the UI thread by CatalogLoadCallback on success. It shows the activity's stored
 * catalogues with their download records, then calls loadCatalog.
 */
package com.caldario.epaper.modules.epaper.ui;

class CatalogRefreshTask implements Runnable {
  final CatalogLoadCallback callback;

  CatalogRefreshTask(CatalogLoadCallback callback) {
    this.callback = callback;
  }

  @Override
  public void run() {
    callback.loader.activity.showCatalogues(callback.loader.activity.catalogues, callback.loader.activity.downloadInfos);
    callback.loader.activity.loadCatalog();
  }
}
