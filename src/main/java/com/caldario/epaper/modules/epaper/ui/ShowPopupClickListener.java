/*
 * Sends clicks on a view to AddBookActivity.showPopup by overriding the avertRepeatOnClick hook of
 * the mobilelib ClickListener base.
 */
package com.caldario.epaper.modules.epaper.ui;

import android.view.View;

import com.caldario.mobilelib.listener.ClickListener;

class ShowPopupClickListener extends ClickListener {
   final AddBookActivity activity;

   ShowPopupClickListener(AddBookActivity activity) {
      this.activity = activity;
   }

   /**
    * Opens the popup for the tapped view.
    */
   public void avertRepeatOnClick(View view) {
      this.activity.showPopup(view);
   }
}
