/*
 * Carries the download context of a work item through a module-list request. On success it finds
 * the module and the resource index that match the WorkContents, then hands them, together with
 * the unchanged carried fields, to dispatchWork. The failure that carries a response code does
 * nothing.
 */
package com.caldario.epaper.modules.me.ui;

import com.caldario.epaper.modules.epaper.bean.Module;
import com.caldario.epaper.modules.me.bean.WorkContents;
import com.caldario.epaper.util.download.DownloadInfo;
import com.caldario.mobilelib.callback.RequestCallback;

import java.util.List;

class ModuleListCallback extends RequestCallback {

    final MyWorkFragment fragment;
    final WorkContents contents;
    final String url;
    final DownloadInfo downloadTask;
    final String savePath;
    final String title;
    final String coverUrl;
    final int resourceType;

    ModuleListCallback(MyWorkFragment fragment, WorkContents contents, String url, DownloadInfo downloadTask,
            String savePath,
            String title, String coverUrl, int resourceType) {
        this.fragment = fragment;
        this.contents = contents;
        this.url = url;
        this.downloadTask = downloadTask;
        this.savePath = savePath;
        this.title = title;
        this.coverUrl = coverUrl;
        this.resourceType = resourceType;
    }

    @Override
    public void failed(Object data) {
        // The failure data is cast to Integer and shown as a string-resource toast.
        fragment.showInfoToast(((Integer) data).intValue());
    }

    @Override
    public void failed(int responseCode, Object data) {
    }

    @Override
    public void success(Object data) {
        // Unchecked cast to the element type that ModuleListType captures.
        List<Module> modules = (List<Module>) data;
        Module itemModule = fragment.findModule(modules, contents);
        // The index is looked up inside the module found just above, so findModule has to run
        // first.
        int index = fragment.findResourceIndex(itemModule, contents);
        fragment.dispatchWork(url, contents, downloadTask, itemModule, index, savePath, title, coverUrl,
                resourceType);
    }

}
