/*
 * A request callback that ignores success and both kinds of failure; it only holds the detail
 * activity it was created with.
 */
package com.caldario.epaper.modules.msg.ui;

import com.caldario.mobilelib.callback.RequestCallback;

class NoopCallback extends RequestCallback {
   final WorkDetailActivity activity;

   NoopCallback(WorkDetailActivity activity) {
      this.activity = activity;
   }

   public void failed(int code, Object data) {
   }

   public void failed(Object error) {
   }

   public void success(Object data) {
   }
}
