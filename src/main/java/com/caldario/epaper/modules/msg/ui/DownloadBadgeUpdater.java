/*
 * Applies a download count to the detail screen's downloading label, count view and spacer.
 * DownloadCountTask creates it and posts it to the UI thread.
 */
package com.caldario.epaper.modules.msg.ui;

import android.view.View;

class DownloadBadgeUpdater implements Runnable {
   final int count;
   final DownloadCountTask outer;

   DownloadBadgeUpdater(DownloadCountTask outer, int count) {
      this.outer = outer;
      this.count = count;
   }

   public void run() {
      // A count of zero hides all three views (GONE). Otherwise they are shown (VISIBLE).
      if(this.count == 0) {
         this.outer.activity.downloadingText.setVisibility(View.GONE);
         this.outer.activity.downloadingCount.setVisibility(View.GONE);
         this.outer.activity.spaceView.setVisibility(View.GONE);
      } else {
         this.outer.activity.downloadingText.setVisibility(View.VISIBLE);
         this.outer.activity.downloadingCount.setVisibility(View.VISIBLE);
         this.outer.activity.spaceView.setVisibility(View.VISIBLE);
         // Concatenating with "" passes a CharSequence, whereas setText with a bare int would be
         // read as a string resource id.
         this.outer.activity.downloadingCount.setText("" + this.count);
      }

   }
}
