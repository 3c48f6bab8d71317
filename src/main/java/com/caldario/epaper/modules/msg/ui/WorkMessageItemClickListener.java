/*
 * Click handler for the work message list. It records the tapped message and its work id on the
 * activity, then acts by message type. Type 30 previews the message image, 12 and 14 open the
 * work, 13 shows a short toast only, and any other type opens the work detail when both id and
 * name are present. The type is logged afterwards unless the cached-work branch returned early.
 */
package com.caldario.epaper.modules.msg.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.caldario.epaper.StringResourceIds;
import com.caldario.epaper.modules.me.bean.WorkContents;
import com.caldario.epaper.modules.msg.bean.MessageInfo;
import com.caldario.epaper.modules.msg.navigation.MessageNavigator;
import com.caldario.libs.utils.CWLog;
import com.caldario.mobilelib.activity.IntentHelper;

import java.util.ArrayList;

class WorkMessageItemClickListener implements AdapterView.OnItemClickListener {
	final WorkMessageActivity activity;

	WorkMessageItemClickListener(WorkMessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Set on the activity before branching, so later callbacks can read the current message;
		// getContent() must not be null.
		activity.currentMessage = (MessageInfo) parent
				.getItemAtPosition(position);
		activity.wordId = activity.currentMessage.getContent().getWordId();
		String workName = activity.currentMessage.getContent().getWorkName();
		String imgpath = activity.currentMessage.getContent().getImgUrl();
		String doWorkId = activity.currentMessage.getContent().getDoWorkId();
		int msgType = activity.currentMessage.getMsgType();
		if (msgType == 30) {
			ArrayList<String> list = new ArrayList<String>();
			// The preview gets a one-element list and starts at index 0.
			list.add(imgpath);
			IntentHelper.startImagePreview(activity,
					StringResourceIds.go_back, list, 0);
		} else if (msgType == 12 || msgType == 14) {
			/**
			 * 像作业列表中做过的做过的作业进入也可以查看结果
			 */
			if (activity.myWorks != null && activity.myWorks.size() != 0) {
				// Scans every cached work's contents for the first doWorkId equal to the
				// message's. A match sets currentWork, opens it with that work's service type and
				// returns before the log.
				for (int i = 0; i < activity.myWorks.size(); i++) {
					for (int j = 0; j < activity.myWorks.get(i).getWorkContents()
							.size(); j++) {
						if (activity.myWorks.get(i).getWorkContents().get(j)
								.getDoWorkId().equals(doWorkId)) {
							activity.currentWork = activity.myWorks.get(i);
							WorkContents workContent = activity.myWorks.get(i)
									.getWorkContents().get(j);
							activity.openWork(workContent, activity.currentWork
									.getServiceType());
							return;
						}
					}
				}
			}
			// Without a match, or with no cached works, the work detail is fetched from the server.
			activity.fetchWorkDetail(activity.wordId, doWorkId);

		} else if (msgType == 13) {
			Toast.makeText(activity, "本次作业已取消", Toast.LENGTH_SHORT).show();
		} else {
			// Opening the detail needs both a work id and a name; without them the click only
			// logs.
			if (activity.wordId != null && workName != null)
				MessageNavigator.openWorkDetail(activity,
						StringResourceIds.go_back, activity.wordId, workName);
		}

		CWLog.e("TAT", "当前点击的type:       " + msgType);
	}
}
