/*
 * Animates the static BrowserActivity progress bar toward the static BrowserActivity.progress
 * value, one percent at a time. It starts from the bar's current value, steps in the background
 * and applies each value on the UI thread. It hides the bar at the end when the target is 100.
 */
package com.caldario.mobilelib.ui;

import android.os.AsyncTask;
import android.view.View;

class PageProgressTask extends AsyncTask<Void, Integer, Void> {

	private int progress =0;

	PageProgressTask() {
		this.progress = BrowserActivity.payProgressBar==null?0:BrowserActivity.payProgressBar.getProgress();
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if(BrowserActivity.payProgressBar!=null){
			BrowserActivity.payProgressBar.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected Void doInBackground(Void... args) {
		// 逐步推进到页面当前的加载进度
		while (this.progress <= BrowserActivity.progress) {
			this.progress += 1;
			try {
				if(BrowserActivity.progress==100)
					Thread.sleep(5);
				else
					Thread.sleep(20);
				this.publishProgress(this.progress);
			} catch (InterruptedException iex) {
				iex.printStackTrace();
			}
		}
		return null;
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		super.onProgressUpdate(values);
		if (values != null && values.length != 0) {
			int num = values[0];
			if(BrowserActivity.payProgressBar!=null){
				BrowserActivity.payProgressBar.setProgress(num);
			}
			
		}
	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		if (BrowserActivity.progress == 100 && BrowserActivity.payProgressBar!=null) {
			BrowserActivity.payProgressBar.setVisibility(View.GONE);
		}
	}
}
