/*
 * Refreshes ClassDetailActivity's member count and member adapter from a fetched user list, then
 * hides the circular progress; failures only hide the progress.
 */
package com.caldario.epaper.modules.me.ui.clazz;

import com.caldario.libs.utils.CWLog;
import com.caldario.mobilelib.callback.RequestCallback;

import java.util.List;

class ClassUsersCallback extends RequestCallback {

    final ClassDetailActivity activity;
 
    ClassUsersCallback(ClassDetailActivity classDetailActivity) {
	this.activity = classDetailActivity;
    }

    public void success(Object obj) {
	List users = (List) obj;
	// A null result leaves the count and adapter untouched, so the old member list stays
	// visible.
	if (users != null) {
	    activity.memberCountView.setText("" + users.size());

	    // Clearing first makes the adapter hold exactly the new list, so a repeated fetch does not
	    // duplicate members.
	    activity.memberAdapter.clear();
	    activity.memberAdapter.addMembers(users);
	}
	activity.hideCricleProgress();
	
	// A null result is logged as size 0.
	CWLog.d("caldario", "#######users.size()#########" + (users != null ? users.size() : 0));
    }

    public void failed(int errorCode, Object error) {
	activity.hideCricleProgress();
    }

    public void failed(Object error) {
	activity.hideCricleProgress();
    }
}
