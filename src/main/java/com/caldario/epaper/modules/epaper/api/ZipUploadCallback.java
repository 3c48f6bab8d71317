/*
 * Continues SaveWorkTask after compression. On success it records the path from zipFolder (not the
 * copy in the homework directory) on the task's answer, then hands the answer, study time,
 * callback, handler and flag to AnswerSubmitter. Either failure overload posts a compression error
 * to the main handler.
 */
package com.caldario.epaper.modules.epaper.api;

import com.caldario.epaper.modules.me.helper.AnswerSubmitter;
import com.caldario.mobilelib.callback.RequestCallback;

class ZipUploadCallback extends RequestCallback {
	final SaveWorkTask task;
final String zipPath;


	ZipUploadCallback(SaveWorkTask task, String zipPath) {
		this.task = task;
		this.zipPath = zipPath;
	}
	@Override
	public void success(Object result) {
		task.answer.setDoWorkLocalPath(zipPath);
		AnswerSubmitter.getInstance().submit(task.answer, task.studyTime, task.callback, task.owner.mainHandler, task.flag);
	}
	@Override
	public void failed(Object result) {
		task.owner.mainHandler.post(new CompressErrorNotifier(this));
	}
	@Override
	public void failed(int errorCode, Object result) {
		task.owner.mainHandler.post(new CompressErrorNotifierRetry(this));
	}
}
