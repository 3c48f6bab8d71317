/*
 * Copies the status of each download in progress onto the matching contents of each work, then
 * asks the activity to refresh on the UI thread. The WorkContents objects are changed in place, so
 * the lists the activity already holds see the new statuses. When the download list is null or
 * empty, nothing is changed and no refresh is posted.
 */
package com.caldario.epaper.modules.msg.ui;

import com.caldario.epaper.modules.me.bean.MyWork;
import com.caldario.epaper.modules.me.bean.WorkContents;
import com.caldario.epaper.util.download.DownloadCacheUtil;
import com.caldario.epaper.util.download.DownloadInfo;

import java.util.Iterator;
import java.util.List;

class DownloadStatusSyncer implements Runnable {
   final WorkDetailActivity activity;
   final List works;

   DownloadStatusSyncer(WorkDetailActivity activity, List works) {
      this.activity = activity;
      this.works = works;
   }

   public void run() {
      List downloads = DownloadCacheUtil.getDownloadingTasks();
      if(downloads != null && !downloads.isEmpty()) {
         Iterator workIterator = this.works.iterator();

         while(workIterator.hasNext()) {
            Iterator contentsIterator = ((MyWork)workIterator.next()).getWorkContents().iterator();

            while(contentsIterator.hasNext()) {
               WorkContents contents = (WorkContents)contentsIterator.next();
               // A probe object for indexOf. Matching goes through DownloadInfo.equals, with
               // setEqualsWork(true) and the package and chapter ids set. The ids are compared
               // again below before the status is copied.
               DownloadInfo key = new DownloadInfo();
               key.setEqualsWork(true);
               key.setBookId(contents.getPackageId());
               key.setChapterId(contents.getcId());
               int position = downloads.indexOf(key);
               if(position != -1) {
                  DownloadInfo download = (DownloadInfo)downloads.get(position);
                  if(contents.getcId().equals(download.getChapterId()) && contents.getPackageId().equals(download.getBookId())) {
                     contents.setDownloadStatus(download.getStatus());
                  }
               }
            }
         }

         this.activity.runOnUiThread(new DownloadStatusRefreshTask(this));
      }

   }
}
