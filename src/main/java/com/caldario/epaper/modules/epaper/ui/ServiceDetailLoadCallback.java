/*
 * Handles the service-detail request for AddBookActivity. On success it stores the list in
 * serviceDetails, replaces the dialog adapter's contents with it, and passes it to
 * updateServiceSelection with the isRefresh flag given at construction. Both failure overloads
 * show the payload as an error toast.
 */
package com.caldario.epaper.modules.epaper.ui;

import android.view.View;

import com.caldario.libs.utils.NetworkUtils;
import com.caldario.libs.widget.CWToast;
import com.caldario.mobilelib.callback.RequestCallback;

import java.util.List;

class ServiceDetailLoadCallback extends RequestCallback {
   final AddBookActivity activity;
   final Boolean isRefresh;

   ServiceDetailLoadCallback(AddBookActivity activity, Boolean isRefresh) {
      this.activity = activity;
      this.isRefresh = isRefresh;
   }

   public void failed(int errorCode, Object data) {
      CWToast.makeText(this.activity, String.valueOf(data), 1, true).setToastType(CWToast.TYPE_ERROR).show();
   }

   public void failed(Object data) {
      CWToast.makeText(this.activity, String.valueOf(data), 1, true).setToastType(CWToast.TYPE_ERROR).show();
      // The no-network view is shown only when there are no local books and the device is offline,
      // so books already listed stay visible after a failure.
      if(this.activity.localBooks == null || this.activity.localBooks.size() == 0) {
         boolean online = NetworkUtils.isOnline();
         if(!online) {
            this.activity.noNetView.setVisibility(View.VISIBLE);
         }
      }

   }

   public void success(Object data) {
      List list = (List)data;
      this.activity.serviceDetails = list;
      this.activity.dialogAdapter.clear();
      this.activity.dialogAdapter.addAll(this.activity.serviceDetails);
      this.activity.updateServiceSelection(this.activity.service, list, this.isRefresh);
   }
}
