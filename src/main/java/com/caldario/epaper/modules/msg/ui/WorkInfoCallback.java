/*
 * Handles the work info request on the message screen. Success stores the MyWork as the activity's
 * currentWork. It then calls fetchDoWorkInfo with the service type given at construction and the
 * work's own service type. An AuthFailureError opens the dialog activity, and other failures show
 * an error toast.
 */
package com.caldario.epaper.modules.msg.ui;

import com.android.volley.AuthFailureError;
import com.caldario.epaper.StringResourceIds;
import com.caldario.epaper.modules.me.bean.MyWork;
import com.caldario.epaper.util.ActivityNavigator;
import com.caldario.mobilelib.callback.RequestCallback;

class WorkInfoCallback extends RequestCallback {
   final WorkMessageActivity activity;
   final String serviceType;

   WorkInfoCallback(WorkMessageActivity activity, String serviceType) {
      this.activity = activity;
      this.serviceType = serviceType;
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
      // Assigned before the call because the second argument is read from this field.
      this.activity.currentWork = (MyWork)data;
      this.activity.fetchDoWorkInfo(this.serviceType, this.activity.currentWork.getServiceType());
   }
}
