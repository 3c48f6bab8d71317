/*
 * Click listener that opens the services screen through ActivityNavigator.openServices from
 * AddBookActivity, passing the go_back string resource and the fixed value 2. The click arrives
 * through ClickListener's avertRepeatOnClick hook.
 */
package com.caldario.epaper.modules.epaper.ui;

import android.view.View;

import com.caldario.epaper.StringResourceIds;
import com.caldario.epaper.modules.me.helper.ActivityNavigator;
import com.caldario.mobilelib.listener.ClickListener;

class AddBookNavigateClickListener extends ClickListener {
   final AddBookActivity activity;

   AddBookNavigateClickListener(AddBookActivity activity) {
      this.activity = activity;
   }

   public void avertRepeatOnClick(View view) {
      ActivityNavigator.openServices(StringResourceIds.go_back, this.activity, 2);
   }
}
