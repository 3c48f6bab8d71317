package com.caldario.epaper.modules.msg.ui;

class DownloadBadgeUpdater implements Runnable {
   final int count;
   final DownloadCountTask outer;

   DownloadBadgeUpdater(DownloadCountTask outer, int count) {
      this.outer = outer;
      this.count = count;
   }

   public void run() {
      // A count of zero hides all three views (8 = GONE). Otherwise they are shown (0 = VISIBLE).
      if(this.count == 0) {
         this.outer.activity.downloadingText.setVisibility(8);
         this.outer.activity.downloadingCount.setVisibility(8);
         this.outer.activity.spaceView.setVisibility(8);
      } else {
         this.outer.activity.downloadingText.setVisibility(0);
         this.outer.activity.downloadingCount.setVisibility(0);
         this.outer.activity.spaceView.setVisibility(0);
         // Concatenating gives a String, which avoids setText(int), since that overload treats the
         // int as a resource id.
         this.outer.activity.downloadingCount.setText("" + this.count);
      }

   }
}
