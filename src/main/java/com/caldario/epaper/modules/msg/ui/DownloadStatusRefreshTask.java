package com.caldario.epaper.modules.msg.ui;

/**
 * Shows the download states copied onto the works.
 */
class DownloadStatusRefreshTask implements Runnable {
   final DownloadStatusSyncer syncer;

   DownloadStatusRefreshTask(DownloadStatusSyncer syncer) {
      this.syncer = syncer;
   }

   public void run() {
      this.syncer.activity.refreshAdapter();
   }
}
