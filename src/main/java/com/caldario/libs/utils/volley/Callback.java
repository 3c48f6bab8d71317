package com.caldario.libs.utils.volley;

/**
 * AsyncDownload 的全局监听：每个任务状态变化都会通知（在主线程）。
 * status 取值：0 下载中，1 已存在，2 完成，3 暂停，4 停止，5 开始，-1 出错。
 */
public interface Callback {
	void onDownloadStatus(int status, AsyncDownload.DownloadTask task);
}
