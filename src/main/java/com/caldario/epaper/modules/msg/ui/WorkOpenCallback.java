/*
 * Receives the result of a request made while opening a work and forwards it to the activity. On
 * success the result is cast to Main, and its catalogue file and JSON version go to
 * loadModuleDetail together with the values captured at construction. The single-argument failure
 * shows an error toast.
 */
package com.caldario.epaper.modules.msg.ui;

import com.caldario.epaper.modules.me.bean.WorkContents;
import com.caldario.epaper.util.download.DownloadInfo;
import com.caldario.mobilelib.callback.RequestCallback;
import com.caldario.mobilelib.bean.Main;

class WorkOpenCallback extends RequestCallback {
    final WorkDetailActivity activity;
    final String title;
    final WorkContents contents;
    final DownloadInfo downloadInfo;
    final String coverPath;
    final String contentPath;
    final int position;

    WorkOpenCallback(WorkDetailActivity activity, String title, WorkContents contents, DownloadInfo downloadInfo,
                     String coverPath, String contentPath, int position) {
        this.activity = activity;
        this.title = title;
        this.contents = contents;
        this.downloadInfo = downloadInfo;
        this.coverPath = coverPath;
        this.contentPath = contentPath;
        this.position = position;
    }

    @Override
    public void failed(Object reason) {
        // The reason must be an Integer; any other type throws ClassCastException here.
        activity.showToastError((Integer) reason);
    }

    @Override
    public void failed(int errorCode, Object reason) {}

    @Override
    public void success(Object result) {
        Main mainInfo = (Main) result;
        activity.loadModuleDetail(title, contents, downloadInfo, mainInfo.getCatalogueFile(),
                mainInfo.getJsonVersion(), coverPath, contentPath, position);
    }
}
