/*
 * Handles the first message list for the message screen. A non-null result replaces the adapter's
 * messages. Every outcome, success or failure, then calls loadNetMessages, so that load always
 * follows.
 */
package com.caldario.epaper.modules.msg.ui;

import com.caldario.mobilelib.callback.RequestCallback;

import java.util.List;

class MessageListCallback extends RequestCallback {
   final MyMessageActivity activity;

   MessageListCallback(MyMessageActivity activity) {
      this.activity = activity;
   }

   public void failed(int code, Object data) {
      this.activity.loadNetMessages();
   }

   public void failed(Object error) {
      this.activity.loadNetMessages();
   }

   public void success(Object data) {
      if(data != null) {
         List messages = (List)data;
         this.activity.adapter.clearMessages();
         this.activity.adapter.addMessages(messages);
      }

      this.activity.loadNetMessages();
   }
}
