/*
 * Reads the number of downloading tasks and posts that snapshot to the UI thread through
 * DownloadBadgeUpdater, which shows or hides the badge.
 */
package com.caldario.epaper.modules.msg.ui;

import com.caldario.epaper.util.download.DownloadCacheUtil;

class DownloadCountTask implements Runnable {
   final WorkDetailActivity activity;

   DownloadCountTask(WorkDetailActivity activity) {
      this.activity = activity;
   }

   public void run() {
      final int count = DownloadCacheUtil.getDownloadingTasks().size();
      this.activity.runOnUiThread(new DownloadBadgeUpdater(this, count));
   }
}
