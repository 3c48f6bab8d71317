/*
 * Handles the message list on the messages screen. Success replaces the adapter's messages. Every
 * outcome logs, hides the middle progress bar and sets the empty-state view from the adapter's
 * count. On failure, the messages already in the adapter decide whether the empty view shows.
 */
package com.caldario.epaper.modules.msg.ui;

import com.caldario.libs.utils.CWLog;
import com.caldario.mobilelib.callback.RequestCallback;

import java.util.List;

class UnreadCountCallback extends RequestCallback {
   final MyMessageActivity activity;

   UnreadCountCallback(MyMessageActivity activity) {
      this.activity = activity;
   }

   public void failed(int code, Object data) {
      CWLog.i(MyMessageActivity.TAG, "【Message】  获取网络消息数目失败");
      this.activity.hideMiddleProgressBar();
      MyMessageActivity messageActivity = this.activity;
      byte visibility;
      // 0 is View.VISIBLE and 8 is View.GONE, so the empty view shows only while the adapter holds
      // no items.
      if(this.activity.adapter.getCount() <= 0) {
         visibility = 0;
      } else {
         visibility = 8;
      }

      messageActivity.noMsgView.setVisibility(visibility);
   }

   public void failed(Object error) {
      CWLog.i(MyMessageActivity.TAG, "【Message】  获取网络消息数目失败");
      this.activity.hideMiddleProgressBar();
      MyMessageActivity messageActivity = this.activity;
      byte visibility;
      if(this.activity.adapter.getCount() <= 0) {
         visibility = 0;
      } else {
         visibility = 8;
      }

      messageActivity.noMsgView.setVisibility(visibility);
   }

   public void success(Object data) {
      CWLog.i(MyMessageActivity.TAG, "【Message】  获取网络消息数目成功");
      List messages = (List)data;
      // Clearing first leaves exactly the new result in the list instead of adding it after the
      // old messages.
      this.activity.adapter.clearMessages();
      this.activity.adapter.addMessages(messages);
      this.activity.hideMiddleProgressBar();
      MyMessageActivity messageActivity = this.activity;
      byte visibility;
      if(this.activity.adapter.getCount() <= 0) {
         visibility = 0;
      } else {
         visibility = 8;
      }

      messageActivity.noMsgView.setVisibility(visibility);
   }
}
