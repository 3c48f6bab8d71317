/*
 * Handles the server reply to WorkMessageActivity.fetchDownloadInfo. The returned package record
 * becomes a new download task with status 1, which is submitted unless the download URL is empty
 * or storage is too low for the file. Both failure callbacks show an error toast.
 */
package com.caldario.epaper.modules.msg.ui;

import android.text.TextUtils;

import com.caldario.epaper.StringResourceIds;
import com.caldario.epaper.modules.scan.bean.EpaperQRInfo;
import com.caldario.epaper.util.DialogUtils;
import com.caldario.epaper.util.DownloadFileUtils;
import com.caldario.epaper.util.download.DownloadInfo;
import com.caldario.epaper.util.download.DownloadManager;
import com.caldario.mobilelib.callback.RequestCallback;

class DownloadInfoCallback extends RequestCallback {
	
	final WorkMessageActivity activity;

	DownloadInfoCallback(WorkMessageActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void success(Object data) {
		// The cast requires the request to deliver an EpaperQRInfo.
		EpaperQRInfo epaperQRInfo = (EpaperQRInfo) data;
		String downloadUrl = epaperQRInfo.getDownLoadUrl();
		if (TextUtils.isEmpty(downloadUrl)) {
			activity.showToastError(StringResourceIds.no_download_url);
		} else {
			DownloadInfo downloadInfo = new DownloadInfo();
			downloadInfo.setBookId(epaperQRInfo.getPackageId());
			downloadInfo.setBookName(epaperQRInfo.getPackageName());
			downloadInfo.setIconUrl(epaperQRInfo.getPackageCover());
			downloadInfo.setChapterId(epaperQRInfo.getcId());
			downloadInfo.setChapterName(epaperQRInfo.getcName());
			downloadInfo.setUrl(downloadUrl);
			// The save path is derived from the download URL alone, so the same URL always maps to
			// the same local file.
			downloadInfo.setSavePath(DownloadFileUtils.getLocalDownloadPath(downloadUrl));
			downloadInfo.setStatus(1);
			String fileSize = epaperQRInfo.getFileSize();
			// Size is set only when the reported size contains a space, and only the part before
			// the first space is kept: "12.5 MB" gives "12.5". Without a space, the size stays
			// unset.
			if(!TextUtils.isEmpty(fileSize)){
				if(fileSize.contains(" ")){
					downloadInfo.setSize(fileSize.split(" ")[0]);
				}
			}
			// The storage check runs after the size is parsed, so it sees that value; when storage
			// is low, a hint dialog is shown and nothing is submitted.
			if(DialogUtils.isStorageLowForFile(downloadInfo)){
				DialogUtils.showStorageFullHint(activity, downloadInfo.getSize());
				return;
			}
			DownloadManager.getInstance().submitTask(downloadInfo);
		}
	}

	@Override
	public void failed(int rcode, Object msg) {
		// A coded failure shows the server's message as text, while the overload without a code
		// shows a fixed connection string.
		activity.showToastError(String.valueOf(msg));
	}

	@Override
	public void failed(Object msg) {
		activity.showToastError(StringResourceIds.connect_disable);
	}
}
