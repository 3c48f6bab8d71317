/*
 * Refills the detail activity's works list from the result and refreshes its adapter. Then, in
 * every case including both failures, it calls reloadWorks(true).
 */
package com.caldario.epaper.modules.msg.ui;

import com.caldario.mobilelib.callback.RequestCallback;

import java.util.List;

class WorkListLoadCallback extends RequestCallback {
   final WorkDetailActivity activity;

   WorkListLoadCallback(WorkDetailActivity activity) {
      this.activity = activity;
   }

   public void failed(int code, Object data) {
      this.activity.reloadWorks(true);
   }

   public void failed(Object error) {
      this.activity.reloadWorks(true);
   }

   public void success(Object data) {
      if(data != null) {
         List works = (List)data;
         // The existing list object is cleared and refilled rather than replaced, so anything
         // holding a reference to it sees the new items.
         this.activity.works.clear();
         this.activity.works.addAll(works);
         this.activity.refreshAdapter();
      }

      this.activity.reloadWorks(true);
   }
}
