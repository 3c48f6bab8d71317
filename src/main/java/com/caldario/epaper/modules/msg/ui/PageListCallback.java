/*
 * Handles a page of work messages. A result goes to onMessagesLoaded, and a coded failure shows
 * its data as an error. Every outcome ends with stopRefreshDelayed, so the refresh state is always
 * ended.
 */
package com.caldario.epaper.modules.msg.ui;

import com.caldario.epaper.modules.epaper.bean.BasePaging;
import com.caldario.mobilelib.callback.RequestCallback;

import java.util.ArrayList;

class PageListCallback extends RequestCallback {
   final WorkMessageActivity activity;

   PageListCallback(WorkMessageActivity activity) {
      this.activity = activity;
   }

   public void failed(int code, Object data) {
      this.activity.showToastError(String.valueOf(data));
      this.activity.stopRefreshDelayed();
   }

   public void failed(Object error) {
      this.activity.stopRefreshDelayed();
   }

   public void success(Object data) {
      ArrayList pageList = (ArrayList)data;
      this.activity.onMessagesLoaded(pageList);
      this.activity.stopRefreshDelayed();
   }
}
