/*
 * Item click handler for MyMessageActivity's list. It takes the tapped MessageInfo from the
 * adapter and opens it through MessageNavigator.openWorkMessage, with the back label and -1 as the
 * last argument.
 */
package com.caldario.epaper.modules.msg.ui;

import android.view.View;
import android.widget.AdapterView;

import com.caldario.epaper.StringResourceIds;
import com.caldario.epaper.modules.msg.bean.MessageInfo;
import com.caldario.epaper.modules.msg.navigation.MessageNavigator;

class MyMessageItemClickListener implements AdapterView.OnItemClickListener {
	final MyMessageActivity activity;

	MyMessageItemClickListener(MyMessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The cast requires every adapter item to be a MessageInfo.
		MessageInfo message = (MessageInfo) parent
				.getItemAtPosition(position);
		// 消息都进入作业细节
		MessageNavigator.openWorkMessage(activity,
				StringResourceIds.go_back, message, -1);
	}

}
