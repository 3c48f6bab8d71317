package com.caldario.epaper.modules.me.helper;

import com.caldario.epaper.modules.epaper.bean.Answer;

/**
 * An answer waiting in the submit queue; tasks are equal when their answers' local package paths
 * are equal.
 */
public class StudyRecordTask {
    public Answer answer;
    long userId;

    public StudyRecordTask(Answer answer, long userId) {
        this.answer = answer;
        this.userId = userId;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof StudyRecordTask)) {
            return false;
        }
        String path = answer.getDoWorkLocalPath();
        String other = ((StudyRecordTask) o).answer.getDoWorkLocalPath();
        return path == null ? other == null : path.equals(other);
    }

    @Override
    public int hashCode() {
        String path = answer.getDoWorkLocalPath();
        return path == null ? 0 : path.hashCode();
    }
}
