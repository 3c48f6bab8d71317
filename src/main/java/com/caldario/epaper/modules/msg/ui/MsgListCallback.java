/*
 * Receives the message list cached in PreferenceStore and shows it at once. Then, on success or on
 * either failure, it calls reloadMessages(true), so page one is always fetched from MsgDao. A null
 * cache leaves the adapter unchanged but still triggers the fetch.
 */
package com.caldario.epaper.modules.msg.ui;

import java.util.List;

import com.caldario.epaper.modules.msg.bean.MessageInfo;
import com.caldario.mobilelib.callback.RequestCallback;

class MsgListCallback extends RequestCallback {
	
	final WorkMessageActivity activity;

	MsgListCallback(WorkMessageActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void success(Object data) {
		if(data != null){
			@SuppressWarnings("unchecked")
			List<MessageInfo> messages = (List<MessageInfo>)data;
			activity.messageAdapter.clearMessages();
			activity.messageAdapter.addMessages(messages);
		}
		activity.reloadMessages(true);
	}

	@Override
	public void failed(int rcode, Object msg) {
		activity.reloadMessages(true);
	}

	@Override
	public void failed(Object msg) {
		activity.reloadMessages(true);
	}
}
