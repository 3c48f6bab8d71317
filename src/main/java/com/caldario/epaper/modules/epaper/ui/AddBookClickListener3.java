package com.caldario.epaper.modules.epaper.ui;

import android.view.View;

import com.caldario.mobilelib.listener.ClickListener;

class AddBookClickListener3 extends ClickListener {
   final AddBookActivity activity;

   AddBookClickListener3(AddBookActivity activity) {
      this.activity = activity;
   }

   /**
    * Opens the popup for the tapped view.
    */
   public void avertRepeatOnClick(View view) {
      this.activity.showPopup(view);
   }
}
