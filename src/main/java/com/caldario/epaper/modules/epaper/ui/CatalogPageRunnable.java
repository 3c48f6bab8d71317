/*
 * Second step of CatalogPageTask: passes the downloadInfo that the task looked up to
 * handleDownloadClick.
 */
package com.caldario.epaper.modules.epaper.ui;

class CatalogPageRunnable implements Runnable {
  final CatalogPageTask task;

  CatalogPageRunnable(CatalogPageTask task) {
    this.task = task;
  }

  @Override
  public void run() {
    task.activity.handleDownloadClick(task.activity.downloadInfo);
  }
}
