// Stand-in for the LeCloud video SDK's LeDownloadObserver (vendor SDK, not served). Called on the main thread.
package com.lecloud.sdk.download.observer;

import com.lecloud.sdk.download.info.LeDownloadInfo;

import java.util.List;

public interface LeDownloadObserver {

	void onGetVideoInfoRate(LeDownloadInfo info, List<String> rates);

	void onDownloadWait(LeDownloadInfo info);

	void onDownloadSuccess(LeDownloadInfo info);

	void onDownloadStop(LeDownloadInfo info);

	void onDownloadStart(LeDownloadInfo info);

	void onDownloadProgress(LeDownloadInfo info);

	void onDownloadFailed(LeDownloadInfo info, String msg);

	void onDownloadCancel(LeDownloadInfo info);

	void onDownloadInit(LeDownloadInfo info, String msg);
}
