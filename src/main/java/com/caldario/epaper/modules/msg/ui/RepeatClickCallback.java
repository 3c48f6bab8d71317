/*
 * On a click it starts the main activity and then finishes the detail activity. Going back from
 * the main screen therefore does not return to the detail screen.
 */
package com.caldario.epaper.modules.msg.ui;

import android.view.View;

import com.caldario.epaper.StringResourceIds;
import com.caldario.epaper.util.ActivityNavigator;
import com.caldario.mobilelib.listener.ClickListener;

class RepeatClickCallback extends ClickListener {
   final WorkDetailActivity activity;

   RepeatClickCallback(WorkDetailActivity activity) {
      this.activity = activity;
   }

   public void avertRepeatOnClick(View view) {
      ActivityNavigator.startMainActivity(StringResourceIds.go_back, this.activity);
      this.activity.finish();
   }
}
