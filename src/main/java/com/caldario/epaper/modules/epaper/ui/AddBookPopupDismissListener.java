/*
 * PopupWindow dismiss listener that resets the activity window's alpha to 1.0, fully opaque,
 * whenever the popup closes.
 */
package com.caldario.epaper.modules.epaper.ui;

import android.widget.PopupWindow;

class AddBookPopupDismissListener implements PopupWindow.OnDismissListener {
   final AddBookActivity activity;

   AddBookPopupDismissListener(AddBookActivity activity) {
      this.activity = activity;
   }

   public void onDismiss() {
      this.activity.setWindowAlpha(1.0F);
   }
}
