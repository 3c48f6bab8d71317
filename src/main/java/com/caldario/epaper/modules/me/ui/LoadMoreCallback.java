/*
 * Callback for loading the next page of study records. On success it marks each answer with submit
 * status 101, appends the page to the activity's answers and refreshes the list. On failure it
 * decrements pageIndex so the same page is requested again.
 */
package com.caldario.epaper.modules.me.ui;

import android.view.View;

import com.caldario.epaper.modules.epaper.bean.Answer;
import com.caldario.epaper.modules.epaper.bean.BasePaging;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class LoadMoreCallback extends com.caldario.mobilelib.callback.RequestCallback {
    final StudyRecordActivity activity;

    LoadMoreCallback(StudyRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void failed(int i, Object obj) {
        // Rolling back the increment made before the request keeps pageIndex pointing at the last
        // page that loaded.
        activity.pageIndex--;
        activity.showToastError(String.valueOf(obj));
        activity.listView.stopRefresh();
        activity.listView.stopLoadMore();
    }

    @Override
    public void failed(Object obj) {
        activity.pageIndex--;
        activity.listView.stopRefresh();
        activity.listView.stopLoadMore();
    }

    @Override
    public void success(Object obj) {
        BasePaging basePaging = (BasePaging) obj;
        List pageList = (ArrayList) basePaging.getPageList();
        Iterator it = pageList.iterator();
        // Status 101 is the marker StudyRecordLoadCallback uses to find server-loaded answers when
        // it replaces them on refresh.
        while (it.hasNext()) {
            ((Answer) it.next()).setSubmitStatus(101);
        }
        activity.emptyImage.setVisibility(View.GONE);
        activity.loadingAnimation.stop();
        // Appends the page without removing duplicates; a refresh in StudyRecordLoadCallback is
        // what rebuilds the list.
        activity.answers.addAll(pageList);
        activity.adapter.notifyDataSetChanged();
        activity.listView.stopRefresh();
        activity.listView.stopLoadMore();
        // Pages are treated as full at 20 items, so a page of 13 disables pull-to-load, while a
        // page of exactly 20 keeps it on even if nothing more exists.
        activity.listView.setPullLoadEnable(pageList.size() >= 20);
    }
}
