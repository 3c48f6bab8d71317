/*
 * Background task, scheduled by StudyRecordLoadCallback, that passes a freshly loaded page of
 * answers to StudyRecordDB.reFillCompeletedList with the activity.
 */
package com.caldario.epaper.modules.me.ui;

import com.caldario.epaper.modules.me.dao.db.db.StudyRecordDB;

import java.util.List;

class FillCompletedRunnable implements Runnable {
    final StudyRecordLoadCallback parent;
    final List pageList;

    FillCompletedRunnable(StudyRecordLoadCallback studyRecordLoadCallback, List list) {
        this.parent = studyRecordLoadCallback;
        this.pageList = list;
    }

    @Override
    public void run() {
        // pageList is the server page as received and may be null or empty.
        StudyRecordDB.reFillCompeletedList(parent.activity, pageList);
    }
}
