/*
 * Shows the user's message list in a ListView whose adapter starts with no data. On every resume
 * it clears the launcher-icon notification and asks PreferenceStore for the list saved under a
 * fixed key, handing the result to MessageListCallback. loadNetMessages instead shows a progress
 * bar and requests the list from MsgDao, reporting back through UnreadCountCallback.
 */
package com.caldario.epaper.modules.msg.ui;

import android.view.View;
import android.widget.ListView;

import com.notification.util.NotificationUtil;
import com.caldario.epaper.DrawableIds;
import com.caldario.epaper.LayoutIds;
import com.caldario.epaper.ResourceIds;
import com.caldario.epaper.StringResourceIds;
import com.caldario.epaper.application.EApplication;
import com.caldario.epaper.modules.msg.adapter.MessageAdapter;
import com.caldario.epaper.modules.msg.dao.MsgDao;
import com.caldario.epaper.util.PreferenceStore;
import com.caldario.libs.utils.CWLog;
import com.caldario.mobilelib.bean.UserInfoBase;
import com.caldario.mobilelib.ui.BaseActivity;

public class MyMessageActivity extends BaseActivity{
	final static String TAG = MyMessageActivity.class.getSimpleName();
	private EApplication application;
	private ListView msgList;
	View noMsgView;
	MessageAdapter adapter;
	private boolean isLoadList = true;
	
	@Override
	protected int setView() {
		return LayoutIds.activity_my_message;
	}

	@Override
	protected void findViews() {
		msgList = (ListView) findViewById(ResourceIds.msg_list);
		noMsgView = findViewById(ResourceIds.no_msg);
	}

	@Override
	protected void initEvent() {
		// Needs msgList from findViews, or setAdapter throws NullPointerException; the adapter is
		// created with null data.
		adapter = new MessageAdapter(this, null);
		msgList.setAdapter(adapter);
		msgList.setOnItemClickListener(new MyMessageItemClickListener(this));
	}

	@Override
	protected void init() {
		application = (EApplication) getApplication();
		setTitleText(StringResourceIds.msg_title);
	}

	@Override
	protected void loadData() {
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on each resume rather than once, so coming back to the screen re-reads the stored
		// list and clears any pending notification again.
		registerShareListener();
	}
	
	private void registerShareListener() {
		NotificationUtil.clear(this, DrawableIds.ic_launcher);
		// 获取通知列表
		PreferenceStore.getInstance().loadSerializable(
				"SHARE_KEY_MSG_LIST",
				new MessageListCallback(this));
	}
	
	final void loadNetMessages() {
		CWLog.i(TAG, "getNetMsgList!!!!!!");
		// application is assigned in init, so this must not be called before init has run.
		UserInfoBase userInfo = application.getUserInfo();
		showMiddleProgressBar(getTitleText());
		// Sends both the static EApplication.userId and the logged-in user's id from userInfo.
		MsgDao.getInstance().getMessageList(EApplication.userId, userInfo.getUserId(), new UnreadCountCallback(this));
	}
	

}
