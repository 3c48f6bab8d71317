/*
 * Callback that receives each Message a handler dispatches to it.
 */
package com.f.a.a.a.a.listener;

import android.os.Message;

public interface MessageCallback {
	void onMessage(Message msg);

}
