/*
 * Runs on the UI thread with a loaded answers list. An empty or null list shows the empty image
 * and starts the loading animation. Otherwise it sorts the list, replaces the activity's answers
 * and refreshes the adapter. In both cases it then calls reloadRecords.
 */
package com.caldario.epaper.modules.me.ui;

import android.view.View;

import com.caldario.epaper.modules.epaper.bean.Answer;

import java.util.Collections;
import java.util.List;

class SortAnswersRunnable implements Runnable {
    final SortAnswersCallback parent;
    final Object data;

    SortAnswersRunnable(SortAnswersCallback sortAnswersCallback, Object obj) {
        this.parent = sortAnswersCallback;
        this.data = obj;
    }

    @Override
    public void run() {
        List list = (List)data;
        if (list == null || list.isEmpty()) {
            parent.activity.emptyImage.setVisibility(View.VISIBLE);
            parent.activity.loadingAnimation.start();
        } else {
            // Sorts the list in place with Answer.AnswerComparator before copying it into the
            // adapter's data.
            Collections.sort(list, new Answer.AnswerComparator());
            parent.activity.answers.clear();
            parent.activity.answers.addAll(list);
            parent.activity.emptyImage.setVisibility(View.GONE);
            parent.activity.loadingAnimation.stop();
            parent.activity.adapter.notifyDataSetChanged();
        }
        // Runs even when nothing was found.
        parent.activity.reloadRecords();
    }
}
