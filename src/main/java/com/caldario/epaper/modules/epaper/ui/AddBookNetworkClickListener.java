/*
 * Retry action for AddBookActivity: each click checks connectivity and then either reloads the
 * book service id or shows an error toast.
 */
package com.caldario.epaper.modules.epaper.ui;

import android.view.View;

import com.caldario.epaper.StringResourceIds;
import com.caldario.libs.utils.NetworkUtils;
import com.caldario.libs.widget.CWToast;

class AddBookNetworkClickListener implements View.OnClickListener {
   final AddBookActivity activity;

   AddBookNetworkClickListener(AddBookActivity activity) {
      this.activity = activity;
   }

   public void onClick(View view) {
      boolean online = NetworkUtils.isOnline();
      if(online) {
         this.activity.loadBookServiceId(false);
      } else {
         // When offline, nothing is reloaded; an error-type toast with the connect_disable text is
         // shown instead.
         CWToast.makeText(this.activity, StringResourceIds.connect_disable, 1, true).setToastType(CWToast.TYPE_ERROR).show();
      }
   }
}
