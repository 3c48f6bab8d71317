/*
 * Receives a Main result and forwards its catalogue file and JSON version, together with the
 * carried work context, to the fragment's loadWorkModules. A failure with no response code and
 * non-Integer data shows nothing.
 */
package com.caldario.epaper.modules.me.ui;

import com.caldario.epaper.modules.me.bean.WorkContents;
import com.caldario.epaper.util.download.DownloadInfo;
import com.caldario.mobilelib.callback.RequestCallback;
import com.caldario.mobilelib.bean.Main;

class WorkDownloadCallback extends RequestCallback {

    final MyWorkFragment fragment;
    final String url;
    final WorkContents contents;
    final DownloadInfo downloadTask;
    final String savePath;
    final String title;
    final int resourceType;

    WorkDownloadCallback(MyWorkFragment fragment, String url, WorkContents contents, DownloadInfo downloadTask,
            String savePath,
            String title, int resourceType) {
        this.fragment = fragment;
        this.url = url;
        this.contents = contents;
        this.downloadTask = downloadTask;
        this.savePath = savePath;
        this.title = title;
        this.resourceType = resourceType;
    }

    @Override
    public void failed(Object data) {
        // Failure data that is an Integer string resource id is shown as a toast.
        if (data instanceof Integer) {
            fragment.showInfoToast(((Integer) data).intValue());
        }
    }

    @Override
    public void failed(int responseCode, Object data) {
        // With a response code, the data is shown as text through String.valueOf.
        fragment.showInfoToast(String.valueOf(data));
    }

    @Override
    public void success(Object data) {
        // Unchecked cast; a payload that is not a Main throws here.
        Main main = (Main) data;
        fragment.loadWorkModules(url, contents, downloadTask, main.getCatalogueFile(), main.getJsonVersion(),
                savePath, title, resourceType);
    }
}
