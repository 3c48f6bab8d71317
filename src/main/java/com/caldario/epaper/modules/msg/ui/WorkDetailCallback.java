/*
 * Handles a single work detail. The returned MyWork is wrapped in a one-item list, added to the
 * detail activity and then cached with a delay. An AuthFailureError opens the dialog activity.
 * Other plain failures show the connection error string, and coded failures show their data as
 * text.
 */
package com.caldario.epaper.modules.msg.ui;

import com.android.volley.AuthFailureError;
import com.caldario.epaper.StringResourceIds;
import com.caldario.epaper.modules.me.bean.MyWork;
import com.caldario.epaper.util.ActivityNavigator;
import com.caldario.mobilelib.callback.RequestCallback;

import java.util.ArrayList;
import java.util.List;

class WorkDetailCallback extends RequestCallback {
   final WorkDetailActivity activity;

   WorkDetailCallback(WorkDetailActivity activity) {
      this.activity = activity;
   }

   public void failed(int code, Object data) {
      this.activity.showToastError(String.valueOf(data));
   }

   public void failed(Object error) {
      if(error instanceof AuthFailureError) {
         ActivityNavigator.startDialogActivity(this.activity);
      } else {
         this.activity.showToastError(StringResourceIds.connect_disable);
      }
   }

   public void success(Object data) {
      MyWork work = (MyWork)data;
      List works = new ArrayList();
      works.add(work);
      this.activity.addWorks(works);
      this.activity.cacheWorksDelayed(works);
   }
}
