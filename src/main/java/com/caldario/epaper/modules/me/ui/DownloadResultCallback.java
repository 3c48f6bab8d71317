/*
 * Callback for the catalogue request made when an answer is opened. On success it passes the
 * returned Main's catalogue file and JSON version, together with the original downloader and
 * answer, to the activity's loadWorkDetail. The single-argument failure shows an error toast; the
 * two-argument failure does nothing.
 */
package com.caldario.epaper.modules.me.ui;

import com.caldario.epaper.modules.epaper.bean.Answer;
import com.caldario.epaper.util.download.DownloadInfo;
import com.caldario.libs.widget.CWToast;
import com.caldario.mobilelib.bean.Main;

class DownloadResultCallback extends com.caldario.mobilelib.callback.RequestCallback {
    final StudyRecordActivity activity;
    final DownloadInfo downloader;
    final Answer answer;

    DownloadResultCallback(StudyRecordActivity studyRecordActivity, DownloadInfo loader, Answer answer) {
        this.activity = studyRecordActivity;
        this.downloader = loader;
        this.answer = answer;
    }

    @Override
    public void failed(int i, Object obj) {
    }

    @Override
    public void failed(Object obj) {
        // obj must be an Integer string resource id for this cast to succeed.
        CWToast.makeText(activity, (Integer)obj, 1, true).setToastType(CWToast.TYPE_ERROR).show();
    }

    @Override
    public void success(Object obj) {
        Main main = (Main)obj;
        // The downloader and answer captured at construction are carried into the next loading
        // step.
        activity.loadWorkDetail(main.getCatalogueFile(), main.getJsonVersion(), downloader, answer);
    }
}
