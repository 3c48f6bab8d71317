/*
 * Turns message codes into PlayListener callbacks on the looper of the thread that built it: 0
 * means prepared, 1 and 8 complete, 3 stop, 2 progress; other codes are ignored.
 */
package com.caldario.media.libs.media.play;

import android.os.Handler;
import android.os.Message;

import com.caldario.libs.utils.CWLog;

class PlayHandler extends Handler {
	
	final PlayerSurface surface;

	PlayHandler(PlayerSurface v) {
		super();
		this.surface = v;
	}

	public void handleMessage(Message msg) {
		
		switch (msg.what) {
		case 0:
			if (!surface.stopped) {
				if (surface.listener != null)
					surface.listener.onPrepared(surface.owner);
				surface.owner.updateScale(surface.owner.getWidth(), surface.owner.getHeight());
				// Setting rendered under renderThread's monitor lets notifyAll run, which wakes
				// waiters only when waitingForFrame is set.
				synchronized (surface.renderThread) {
					surface.rendered = true;
					if (surface.waitingForFrame)
						surface.renderThread.notifyAll();
				}
			}
			CWLog.d("debug", "notify");
			break;
		case 1:
		case 8:
			if (surface.listener != null) {
				surface.listener.onComplete(surface.owner);
			}
			break;
		case 3:
			if (surface.listener != null) {
				surface.listener.onStop(surface.owner);
			}
			break;
		case 2:
			if (surface.listener != null) {
				surface.listener.onProgress((long) (surface.mediaSource.getCurrentTime() * 1000), surface.timestamp);
			}
			break;
		}
	}
}
