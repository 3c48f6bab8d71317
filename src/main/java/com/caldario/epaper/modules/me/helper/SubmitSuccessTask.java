package com.caldario.epaper.modules.me.helper;

import com.caldario.epaper.modules.me.dao.db.db.StudyRecordDB;

/**
 * Stores the submitted state (101) of the answer after the server accepted it.
 */
class SubmitSuccessTask implements Runnable {
    final AnswerSubmitCallback callback;

    SubmitSuccessTask(AnswerSubmitCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        StudyRecordDB.updateWorkData(callback.answer);
    }
}
