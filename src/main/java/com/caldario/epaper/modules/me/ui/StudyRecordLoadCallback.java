/*
 * Callback for a full reload of study records. It keeps answers whose submit status is not 101,
 * drops the old server entries (status 101) and appends the new page marked 101. It then refreshes
 * the list, toggles the empty image and schedules FillCompletedRunnable with the page.
 * Pull-to-load stays enabled while the current page is below the page count.
 */
package com.caldario.epaper.modules.me.ui;

import android.view.View;

import com.android.volley.AuthFailureError;
import com.caldario.epaper.modules.epaper.bean.Answer;
import com.caldario.epaper.modules.epaper.bean.BasePaging;
import com.caldario.epaper.util.ActivityNavigator;
import com.caldario.mobilelib.activity.DelayedTaskScheduler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

class StudyRecordLoadCallback extends com.caldario.mobilelib.callback.RequestCallback {
    final StudyRecordActivity activity;

    StudyRecordLoadCallback(StudyRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void failed(Object obj) {
        activity.hideMiddleProgressBar();
        activity.listView.stopRefresh();
        activity.listView.stopLoadMore();
        // An auth failure additionally opens the dialog activity after the progress and refresh
        // indicators are stopped.
        if (obj instanceof AuthFailureError) {
            ActivityNavigator.startDialogActivity(activity);
        }
    }

    @Override
    public void success(Object obj) {
        BasePaging basePaging = (BasePaging) obj;
        List pageList = (ArrayList) basePaging.getPageList();
        // A CopyOnWriteArrayList is used because its iterator works on a snapshot, so the remove
        // calls inside the loop below cannot throw ConcurrentModificationException.
        CopyOnWriteArrayList answerList = new CopyOnWriteArrayList();
        answerList.addAll(activity.answers);
        // A null or empty page leaves the current answers unchanged, old server entries included.
        if (pageList != null && !pageList.isEmpty()) {
            Iterator it = pageList.iterator();
            while (it.hasNext()) {
                ((Answer) it.next()).setSubmitStatus(101);
            }
            // For example, answers [L1, S1, S2] with S1 and S2 at status 101, plus page [S3, S4],
            // become [L1, S3, S4].
            it = answerList.iterator();
            while (it.hasNext()) {
                Answer answer = (Answer) it.next();
                if (answer.getSubmitStatus() == 101) {
                    answerList.remove(answer);
                }
            }
            answerList.addAll(pageList);
        }
        activity.answers.clear();
        activity.answers.addAll(answerList);
        activity.adapter.notifyDataSetChanged();
        if (answerList.isEmpty()) {
            activity.emptyImage.setVisibility(View.VISIBLE);
            activity.loadingAnimation.start();
        } else {
            activity.emptyImage.setVisibility(View.GONE);
            activity.loadingAnimation.stop();
        }
        // The page is passed on as received, even when it is null or empty.
        DelayedTaskScheduler.getInstance().schedule(new FillCompletedRunnable(this, pageList), 10);
        activity.listView.stopRefresh();
        activity.listView.stopLoadMore();
        // For example, page 2 of 5 keeps loading enabled, and page 5 of 5 disables it.
        activity.listView.setPullLoadEnable(basePaging.getPage() < basePaging.getPageCount());
        activity.hideMiddleProgressBar();
    }

    @Override
    public void failed(int i, Object obj) {
        activity.showToastError(String.valueOf(obj));
        activity.listView.stopRefresh();
        activity.listView.stopLoadMore();
        activity.hideMiddleProgressBar();
    }
}
