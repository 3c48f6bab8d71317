/*
 * Starts the navigator's openLoadingFile screen, passing the go_back string id, when the clicked
 * view has the id my_work_tv_downing; clicks on any other view do nothing.
 */
package com.caldario.epaper.modules.msg.ui;

import android.view.View;

import com.caldario.epaper.ResourceIds;
import com.caldario.epaper.StringResourceIds;
import com.caldario.epaper.modules.me.helper.ActivityNavigator;

class DownloadingClickListener implements View.OnClickListener {
   final WorkDetailActivity activity;

   DownloadingClickListener(WorkDetailActivity activity) {
      this.activity = activity;
   }

   public void onClick(View view) {
      if(view.getId() == ResourceIds.my_work_tv_downing) {
         ActivityNavigator.openLoadingFile(this.activity, StringResourceIds.go_back);
      }

   }
}
