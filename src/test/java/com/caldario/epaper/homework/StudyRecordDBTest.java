/*
 * Exercises StudyRecordDB directly, with no screens involved. Every row is scoped by the user id
 * stored under SHARE_PRE_CURR_LOGIN_USER, so the test sets that id before it inserts or queries.
 */
package com.caldario.epaper.homework;

import com.caldario.epaper.modules.epaper.bean.Answer;
import com.caldario.epaper.modules.me.dao.db.db.StudyRecordDB;
import com.caldario.libs.utils.CWSys;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The database rules: rows per user and list, newest first, updated in place, failed ones found, submitted ones replaced by the server's. */
@RunWith(RobolectricTestRunner.class)
public class StudyRecordDBTest {

    /**
     * Builds an Answer that sets just the fields the database stores and filters on.
     */
    static Answer answer(String workId, int moduleId, int status, long time) {
        Answer a = new Answer();
        a.setWorkId(workId);
        a.setModuleId(moduleId);
        a.setSubmitStatus(status);
        a.setCreateTime(time);
        return a;
    }

    @Test
    public void insertQueryUpdateOfWorkRows() {
        CWSys.setSharedLong("SHARE_PRE_CURR_LOGIN_USER", 777);
        Answer older = answer("w1", 10, 1, 100);
        older.set_id(StudyRecordDB.insertWorkData(older));
        StudyRecordDB.insertWorkData(answer("w2", 15, 101, 200));
        StudyRecordDB.insertWorkData(answer("w3", 5, 101, 300));
        // List 1 returns w2 and then w1, because w2's createTime of 200 beats w1's 100. w3 appears
        // only in list 0.
        List<Answer> learn = StudyRecordDB.queryAllWorkList(1);
        assertEquals("w2", learn.get(0).getWorkId());
        assertEquals(2, learn.size());
        assertEquals("w3", StudyRecordDB.queryAllWorkList(0).get(0).getWorkId());
        // another user sees none of them
        CWSys.setSharedLong("SHARE_PRE_CURR_LOGIN_USER", 778);
        assertEquals(0, StudyRecordDB.queryAllWorkList(1).size());
        CWSys.setSharedLong("SHARE_PRE_CURR_LOGIN_USER", 777);

        // A status of 1 is found as failed. After the status is changed to 101 and the row
        // reinserted, the same _id comes back, showing an update in place, and w1 is no longer
        // found as failed.
        assertEquals("w1", StudyRecordDB.answerIsExistFail("w1").getWorkId());
        older.setSubmitStatus(101);
        assertEquals(older.get_id(), StudyRecordDB.insertWorkData(older));
        assertNull(StudyRecordDB.answerIsExistFail("w1"));
        assertEquals(2, StudyRecordDB.queryAllWorkList(1).size());
        // Refilling with the server's w2 leaves list 1 holding only w1.
        StudyRecordDB.reFillCompeletedList(null, Collections.singletonList(answer("w2", 15, 101, 0)));
        assertEquals("w1", StudyRecordDB.queryAllWorkList(1).get(0).getWorkId());
        assertEquals(1, StudyRecordDB.queryAllWorkList(1).size());
    }
}
