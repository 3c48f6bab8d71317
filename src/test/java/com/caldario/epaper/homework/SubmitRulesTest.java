/*
 * Covers two submit transitions for a stored answer. An answer that already has a package URL is
 * submitted, and must reach status 101 in memory and in the database with nothing left pending. A
 * second submit of the same answer must send no request to the server.
 */
package com.caldario.epaper.homework;

import com.caldario.epaper.StartApp;
import com.caldario.epaper.modules.epaper.bean.Answer;
import com.caldario.epaper.modules.me.dao.db.db.StudyRecordDB;
import com.caldario.epaper.modules.me.helper.AnswerSubmitter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** The submit transitions: an answer whose package is already stored is submitted again without a new upload; a submitted one is left alone. */
@RunWith(RobolectricTestRunner.class)
public class SubmitRulesTest {

    @Test
    public void uploadedPackageIsResubmittedWithoutUploadAndSubmittedOneIsLeft() {
        Homework.login();
        Answer a = StudyRecordDBTest.answer("7001", 10, 100, System.currentTimeMillis());
        a.setDoWorkPackageUrl("https://oss.example/caldario/already.zip");
        a.setDoWorkLocalPath("/nowhere/already.zip");
        a.setWorkAnswers("[]");
        // The id from the insert is set on the object so that the submitter's status change lands
        // on this row.
        a.set_id(StudyRecordDB.insertWorkData(a));
        AnswerSubmitter.getInstance().submit(a, 10001, null, null, 10);
        StartApp.settle(2000);
        assertEquals(101, a.getSubmitStatus());
        assertEquals(101, StudyRecordDB.queryAllWorkList(1).get(0).getSubmitStatus());
        assertEquals(0, AnswerSubmitter.getInstance().getPendingList().size());

        // The server's request count before and after the repeat submit shows whether anything was
        // sent; an equal count means the 101 answer was skipped.
        int before = StartApp.server.requestCount();
        AnswerSubmitter.getInstance().submit(a, 10001, null, null, 10);
        StartApp.settle(500);
        assertEquals(before, StartApp.server.requestCount());
    }
}
