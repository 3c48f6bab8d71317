/*
 * Looks up one catalogue entry's download record into the activity's shared downloadInfo field. It
 * then posts CatalogPageRunnable on the activity handler, which reads that field back.
 */
package com.caldario.epaper.modules.epaper.ui;

import com.caldario.epaper.modules.epaper.bean.CatalogueInfo;

class CatalogPageTask implements Runnable {
  final CatalogActivity activity;
  final CatalogueInfo catalogueInfo;

  CatalogPageTask(CatalogActivity activity, CatalogueInfo catalogueInfo) {
    this.activity = activity;
    this.catalogueInfo = catalogueInfo;
  }

  @Override
  public void run() {
    activity.downloadInfo = activity.findDownloadInfo(catalogueInfo);
    activity.handler.post(new CatalogPageRunnable(this));
  }
}
