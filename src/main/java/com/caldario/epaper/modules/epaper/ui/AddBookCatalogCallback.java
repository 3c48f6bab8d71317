/*
 * Request callback that passes a catalog result to AddBookActivity.saveBookToCase, together with
 * the EpaperInfo and append flag fixed at construction, so the book is saved whether or not the
 * request succeeds.
 */
package com.caldario.epaper.modules.epaper.ui;

import com.caldario.epaper.modules.epaper.bean.EpaperInfo;
import com.caldario.libs.utils.CWLog;
import com.caldario.mobilelib.callback.RequestCallback;

import java.util.ArrayList;
import java.util.List;

class AddBookCatalogCallback extends RequestCallback {
   final AddBookActivity activity;
   final EpaperInfo info;
   final boolean append;

   AddBookCatalogCallback(AddBookActivity activity, EpaperInfo info, boolean append) {
      this.activity = activity;
      this.info = info;
      this.append = append;
   }

   /**
    * On this failure the book is still saved, with an empty list in place of the catalog; the
    * one-argument failed overload does nothing.
    */
   public void failed(int errorCode, Object data) {
      ArrayList list = new ArrayList();
      CWLog.e(this.activity.tag, "failed");
      this.activity.saveBookToCase(list, this.info, this.append);
   }

   public void failed(Object data) {
   }

   public void success(Object data) {
      List list = (List)data;
      CWLog.e(this.activity.tag, "success");
      this.activity.saveBookToCase(list, this.info, this.append);
   }
}
