/*
 * Turns a QR lookup result into a download for MyWorkFragment. On success it requires a download
 * URL, copies the package and chapter fields into a new DownloadInfo, sets the save path, status
 * and size, and submits it to DownloadManager. If storage is too low for the file, it shows a
 * storage hint instead of submitting. Failures show either the server data as text or a
 * connection-disabled toast.
 */
package com.caldario.epaper.modules.me.ui;

import android.text.TextUtils;

import com.caldario.epaper.StringResourceIds;
import com.caldario.epaper.modules.scan.bean.EpaperQRInfo;
import com.caldario.epaper.util.DialogUtils;
import com.caldario.epaper.util.DownloadFileUtils;
import com.caldario.epaper.util.download.DownloadInfo;
import com.caldario.epaper.util.download.DownloadManager;
import com.caldario.mobilelib.callback.RequestCallback;

class DownloadQrInfoCallback extends RequestCallback {

    final MyWorkFragment fragment;

    DownloadQrInfoCallback(MyWorkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void success(Object data) {
        EpaperQRInfo epaperQRInfo = (EpaperQRInfo) data;
        String downLoadUrl = epaperQRInfo.getDownLoadUrl();
        // A null or empty URL means nothing is downloaded; a toast is shown instead.
        if (TextUtils.isEmpty(downLoadUrl)) {
            fragment.showInfoToast(StringResourceIds.no_download_url);
        } else {
            DownloadInfo downloadInfo = new DownloadInfo();
            downloadInfo.setBookId(epaperQRInfo.getPackageId());
            downloadInfo.setBookName(epaperQRInfo.getPackageName());
            downloadInfo.setIconUrl(epaperQRInfo.getPackageCover());
            downloadInfo.setChapterId(epaperQRInfo.getcId());
            downloadInfo.setChapterName(epaperQRInfo.getcName());

            downloadInfo.setUrl(downLoadUrl);
            downloadInfo.setSavePath(DownloadFileUtils.getLocalDownloadPath(downLoadUrl));
            downloadInfo.setStatus(1);
            String fileSize = epaperQRInfo.getFileSize();
            if (!TextUtils.isEmpty(fileSize)) {
                // Keeps only the text before the first space, so "12.5 MB" becomes "12.5"; a size
                // with no space, or an empty one, is never set.
                if (fileSize.contains(" ")) {
                    String[] strs = fileSize.split(" ");
                    downloadInfo.setSize(strs[0]);
                }
            }

            // Both the storage check and the hint read the size set above.
            if (DialogUtils.isStorageLowForFile(downloadInfo)) {
                DialogUtils.showStorageFullHint(fragment.activity2, downloadInfo.getSize());
            } else {
                DownloadManager.getInstance().submitTask(downloadInfo);
            }
        }
    }

    @Override
    public void failed(int responseCode, Object data) {
        // The data is shown through String.valueOf, so a null response shows as "null".
        fragment.showInfoToast(String.valueOf(data));
    }

    @Override
    public void failed(Object data) {
        fragment.showInfoToast(StringResourceIds.connect_disable);
    }
}
