package com.caldario.epaper.modules.me.helper;

import com.caldario.epaper.modules.epaper.bean.Answer;
import com.caldario.epaper.modules.me.dao.db.db.StudyRecordDB;

/**
 * Writes an answer's submit status, progress, log text and package url to the study record table.
 */
class AnswerUpdateTask implements Runnable {
    final AnswerSubmitter owner;
    final Answer answer;

    AnswerUpdateTask(AnswerSubmitter owner, Answer answer) {
        this.owner = owner;
        this.answer = answer;
    }

    @Override
    public void run() {
        StudyRecordDB.updateWorkData(answer);
    }
}
