package com.caldario.epaper.modules.me.ui.mall;

import android.util.Log;

/**
 * Subtracts one second, redraws, then reposts itself until zero is reached or stopCountdown ends the loop.
 */
class CountDownTask implements Runnable {
	final ItemRemainTime remainTime;

	CountDownTask(ItemRemainTime remainTime) {
		this.remainTime = remainTime;
	}

	@Override
	public void run() {
		remainTime.tickCount++;
		Log.d("caldario", "#########secondsReduce##########" + remainTime.tickCount);
		
		remainTime.remainMillis -= 1000;
		if (remainTime.remainMillis < 0) {
			remainTime.remainMillis = 0;
		}
		
		remainTime.updateCountdown(remainTime.remainMillis);
		if (remainTime.remainMillis > 0) {
			remainTime.handler.postDelayed(this, 1000);
		}
	}
}
