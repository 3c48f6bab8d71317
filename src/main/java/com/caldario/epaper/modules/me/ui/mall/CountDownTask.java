package com.caldario.epaper.modules.me.ui.mall;

import android.util.Log;

/**
 * Subtracts one second, redraws, then reposts itself. Only stopCountdown ends the loop.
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
		
		remainTime.updateCountdown(remainTime.remainMillis);
		remainTime.handler.postDelayed(this, 1000);
	}
}
