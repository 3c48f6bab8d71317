/*
 * Stores a fetched Clazz on ClassDetailActivity and asks it to show the class info; either failure
 * form only hides the middle progress bar and leaves the stored class unchanged.
 */
package com.caldario.epaper.modules.me.ui.clazz;

import com.caldario.epaper.modules.me.bean.Clazz;
import com.caldario.mobilelib.callback.RequestCallback;

class ClassDetailCallback extends RequestCallback {
    
    final ClassDetailActivity activity;
    
    ClassDetailCallback(ClassDetailActivity activity) {
	this.activity = activity;
    }
    
    public void success(Object obj) {
	activity.clazz = (Clazz) obj;
	activity.showClassInfo(this.activity.clazz);
    }

    public void failed(int errorCode, Object error) {
	activity.hideMiddleProgressBar();
    }

    public void failed(Object error) {
	activity.hideMiddleProgressBar();
    }
}
