/*
 * Passes a fetched member list to ClassMemberActivity.showMembers and then hides the circular
 * progress; both failure forms only hide the progress.
 */
package com.caldario.epaper.modules.me.ui.clazz;

import com.caldario.libs.utils.CWLog;
import com.caldario.mobilelib.callback.RequestCallback;

import java.util.List;

class ClassMemberCallback extends RequestCallback {

	final ClassMemberActivity activity;
	
	ClassMemberCallback(ClassMemberActivity activity) {
		this.activity = activity;
	}
	
	public void success(Object obj) {
		// The raw List is passed on without checking, so its element type is left to showMembers.
		List users = (List) obj;
		activity.showMembers(users);

		activity.hideCricleProgress();
		
		CWLog.d("caldario", "#######users.size()#########" + users.size());
	}

	public void failed(int errorCode, Object error) {
		activity.hideCricleProgress();
	}

	public void failed(Object error) {
		activity.hideCricleProgress();
	}
}
