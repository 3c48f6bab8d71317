/*
 * Receives JPush broadcasts and branches on the intent action. Every broadcast first has its
 * extras logged by extrasToString, which also stores the push message id in msgId. A custom
 * message sends an in-app refresh broadcast and shows a notification carrying that msgId. An
 * opened notification has its extras checked as JSON, clears the launcher notification and opens
 * the message screen. The other actions are only logged.
 */
package com.caldario.epaper.modules.msg.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.notification.util.NotificationUtil;
import com.caldario.epaper.DrawableIds;
import com.caldario.epaper.StringResourceIds;
import com.caldario.epaper.modules.msg.navigation.MessageNavigator;
import com.caldario.libs.utils.CWLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @ClassName: MyReceiver
 * @Description: jpush消息接收器
 * 
 */
public class MyReceiver extends BroadcastReceiver {

    /**
     * Fixed id handed to NotificationUtil.show for every custom message.
     */
    private int notificationId = 1;
    /**
     * Set by extrasToString when the extras hold EXTRA_MSG_ID; otherwise it keeps its earlier
     * value, 0 on a fresh instance.
     */
    private long msgId = 0L;
    @Override
    public void onReceive(Context context, Intent intent) {


        // The extras are read once and shared by every branch; the logging call that follows also
        // sets msgId, which must happen before the custom-message branch reads it.
        Bundle bundle = intent.getExtras();
        // 打印接收的推送信息字段
        CWLog.d("JPush",
                "[PushReceiver] onReceive - " + intent.getAction() + ", extras: " + extrasToString(bundle));

        /*********************** 收到registration id 时的处理 *************************/
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())){
            // 打印接收到的registration id
            CWLog.d("JPush", "[PushReceiver] 接收Registeration Id : "
                    + bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID));

        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            /********************** 收到自定义消息时 *************************/
            CWLog.d("JPush",
                    "[PushReceiver] 接收到推送下来的自定义消息: "
                            + bundle.getString(JPushInterface.EXTRA_MESSAGE));
            //通知更新消息记录
            context.sendBroadcast(new Intent("BROADCAST_JPUSH_GET_CUSTOM_MSG"));
            
			NotificationUtil.show(context, this.notificationId,
					DrawableIds.ic_launcher);
			CWLog.d("JPush", "mMsgId " + msgId);
            // Passes the message text, two fixed "0" arguments and the msgId captured while the
            // extras were logged.
            NotificationHelper.showNotification(context, bundle.getString(JPushInterface.EXTRA_MESSAGE), "0", "0", msgId);
    
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            /************************* 收到推送通知时 DO NOTHING ********************************/
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
        	/************************ 用户点击打开通知 *******************************/
            CWLog.d("JPush", "[PushReceiver] 用户点击打开了通知");
            CWLog.d("JPush", "type:" + bundle.getString(JPushInterface.EXTRA_EXTRA));

            // JSON errors are caught inside parseExtrasJson, so the notification is still cleared
            // and the message screen still opened.
            parseExtrasJson(context, bundle);
            NotificationUtil.clear(context, DrawableIds.ic_launcher);
			MessageNavigator.openMyMessageFromContext(context,
			StringResourceIds.go_back);
        } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
            CWLog.d("JPush", "[PushReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));

        } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
            // Falls back to false when the extra is absent.
            boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
            CWLog.d("JPush", "[PushReceiver]" + intent.getAction() +" connected state change to "+connected);
        } else {
        	CWLog.d("JPush", "[PushReceiver] Unhandled intent - " + intent.getAction());
        }
    }

    // 打印所有的 intent extra 数据
    private String extrasToString(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        for (String key: bundle.keySet()) {
            // Int and boolean extras use their typed getters, since Bundle.getString returns null
            // for a value stored as another type.
            if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)){
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            }else if (key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)){
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            }else if (key.equals(JPushInterface.EXTRA_MSG_ID)){
            	sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
                CWLog.d("JPush", "JPushInterface.EXTRA_MSG_ID:" + bundle.getString(key));
            	// onReceive relies on this side effect; an id that is not numeric makes
            	// Long.valueOf throw NumberFormatException.
            	msgId = Long.valueOf(bundle.getString(key));
            } else if (key.equals(JPushInterface.EXTRA_EXTRA)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
                CWLog.d("JPush","JPushInterface.EXTRA_EXTRA:" + bundle.getString(key));
            } else {
                // Any other key is read as a string, so a value of another type prints as null.
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

    private void parseExtrasJson(Context context,Bundle bundle){
        String json = bundle.getString(JPushInterface.EXTRA_EXTRA);
        Log.d("JPush", "extras : "+json);

        try {
			// The parsed object is not kept; this only detects malformed JSON, whose JSONException
			// is printed below instead of being thrown.
			new JSONObject(json);

			Log.d("JPush", "######refId######: " + "");
			Log.d("JPush", "######refType######: " + "");
		} catch (JSONException e) {
			e.printStackTrace();
		}
    }
    
}
