/*
 * Stores the returned work list as the message activity's myWorks, replacing the field rather than
 * refilling a list. Null data keeps the previous list, and both failures are ignored.
 */
package com.caldario.epaper.modules.msg.ui;

import com.caldario.mobilelib.callback.RequestCallback;

import java.util.List;

class WorkListCallback extends RequestCallback {
   final WorkMessageActivity activity;

   WorkListCallback(WorkMessageActivity activity) {
      this.activity = activity;
   }

   public void failed(int code, Object data) {
   }

   public void failed(Object error) {
   }

   public void success(Object data) {
      if(data != null) {
         this.activity.myWorks = (List)data;
      }

   }
}
