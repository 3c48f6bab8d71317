/*
 * Posted when compression fails with an error code; it reports the same fixed message and does not
 * pass the code on.
 */
package com.caldario.epaper.modules.epaper.api;

class CompressErrorNotifierRetry implements Runnable {
	final ZipUploadCallback owner;


	CompressErrorNotifierRetry(ZipUploadCallback owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.task.callback.failed("压缩作业出错，请稍后重试");
	}

}
