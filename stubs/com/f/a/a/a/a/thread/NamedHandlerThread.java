// Stand-in for the speech SDK's self-starting named HandlerThread.
package com.f.a.a.a.a.thread;

import android.os.HandlerThread;

public class NamedHandlerThread extends HandlerThread {
	public NamedHandlerThread(String name) {
		super(name);
		start();
	}
}
