/*
 * Handles the result of uploading the unread message count: success only writes a debug log, and
 * both failure paths do nothing.
 */
package com.caldario.epaper.modules.msg.ui;

import com.caldario.libs.utils.CWLog;
import com.caldario.mobilelib.callback.RequestCallback;

class UnreadUploadCallback extends RequestCallback {
   final WorkMessageActivity activity;

   UnreadUploadCallback(WorkMessageActivity activity) {
      this.activity = activity;
   }

   public void failed(int code, Object data) {
   }

   public void failed(Object error) {
   }

   public void success(Object data) {
      CWLog.d("TAG", "未读消息数量上传成功！");
   }
}
