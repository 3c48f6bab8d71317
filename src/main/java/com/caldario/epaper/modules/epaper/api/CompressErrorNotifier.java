/*
 * Runnable, posted on the main handler, that reports a fixed compression-failure message to the
 * task's callback.
 */
package com.caldario.epaper.modules.epaper.api;

class CompressErrorNotifier implements Runnable {
	final ZipUploadCallback owner;


	CompressErrorNotifier(ZipUploadCallback owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.task.callback.failed("压缩作业出错，请稍后重试");
	}

}
