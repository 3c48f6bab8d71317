/*
 * Runs two study-record flows in the app under Robolectric. The first makes a read-aloud submit
 * fail by pointing the proxy port properties at a port nothing listens on, then restores them. It
 * then finds the failed row first in the local records and on the record screen, resubmits it from
 * the row's sheet, and checks the server's payload and the refreshed list. The second submits an
 * online paper through the page's Submit action and opens its record. It then runs the page's
 * finished-load step by hand, adds a question to the error book and reads it back.
 */
package com.caldario.epaper.homework;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.caldario.epaper.StartApp;
import com.caldario.epaper.cordova.Page;
import com.caldario.epaper.modules.cordva.CordovaWebViewTestActivity;
import com.caldario.epaper.modules.epaper.bean.Answer;
import com.caldario.epaper.modules.me.dao.db.db.StudyRecordDB;
import com.caldario.epaper.modules.me.ui.StudyRecordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.net.ServerSocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A submit made while the server is down stays failed in the study records and is submitted again from there. */
@RunWith(RobolectricTestRunner.class)
public class StudyRecordTest {

    @Test
    public void failedSubmitIsListedFirstAndSubmittedAgain() throws Exception {
        Homework.login();
        String port = System.getProperty("http.proxyPort");
        // Binding to port 0 takes a free local port, and closing the socket leaves nothing
        // listening there, so requests sent through that proxy port fail to connect.
        ServerSocket closed = new ServerSocket(0);
        closed.close();
        System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
        System.setProperty("https.proxyPort", String.valueOf(closed.getLocalPort()));
        Homework.submitReadAloud(72);
        // The saved port goes back before the resubmit below, so that request reaches the server
        // while the failed row stays in the local records.
        System.setProperty("http.proxyPort", port);
        System.setProperty("https.proxyPort", port);
        Answer failed = StudyRecordDB.queryAllWorkList(1).get(0);
        // Status 1 is what a failed submit leaves in the row; SubmitRulesTest expects 101 once a
        // submit goes through.
        assertEquals(1, failed.getSubmitStatus());

        // the local row shows first, red with its reason; the server has none yet
        StartApp.step("click:main_tab3");
        StartApp.step("click:me_learn_record");
        StartApp.step("wait:1000");
        assertTrue(StartApp.current() instanceof StudyRecordActivity);
        assertTrue(StartApp.texts().toString(), StartApp.texts().toString().contains("作业提交失败,点击重新提交（-1)"));

        // tap it: "重新提交"
        StartApp.step("pick:my_work_submiting_listview=1");
        // Picking the row opens a sheet; the first child of the first child of its content view is
        // the "重新提交" button.
        Dialog sheet = ShadowDialog.getLatestDialog();
        ViewGroup rows = (ViewGroup) sheet.getWindow().getDecorView().findViewById(android.R.id.content);
        View again = ((ViewGroup) rows.getChildAt(0)).getChildAt(0);
        assertEquals("重新提交", ((TextView) again).getText().toString());
        again.performClick();
        StartApp.settle(3000);
        // submitted: the server has it, and the local row gives way to the server's page
        assertTrue(StartApp.server.submitted(10001).toString().contains("\"actualScore\":72"));
        // now the server's page lists it with its score
        StartApp.step("back");
        StartApp.step("click:me_learn_record");
        StartApp.step("wait:1000");
        String shown = StartApp.texts().toString();
        // Reopening the screen after back reloads the list from the server, so the row now carries
        // the lesson name and score and no failed text.
        assertTrue(shown, shown.contains("Lesson 2 跟读") && shown.contains("72分") && !shown.contains("提交失败"));
    }

    /** A submitted online paper's record opens its result page, whose AddErrorBook fills the error book. */
    @Test
    public void onlinePaperRecordOpensItsResultPage() throws Exception {
        Page.open("10136", 124);
        Page.exec("Submit", "[{\"versionId\":\"p1\",\"answer\":\"红色\",\"score\":5}]", "0", "5");
        StartApp.step("click:submit_btn");
        StartApp.settle(2000);
        StartApp.step("click:cw_dialog_button_cancel");
        StartApp.step("click:main_tab3");
        StartApp.step("click:me_learn_record");
        StartApp.step("wait:1000");
        StartApp.step("pick:my_work_submiting_listview=1");
        StartApp.settle(1000);
        CordovaWebViewTestActivity page = StartApp.find(CordovaWebViewTestActivity.class);
        assertTrue(shadowOf(page.webView).getLastLoadedUrl().endsWith("/onlinePaper/paperResult.html"));
        // The shadow WebView runs no page, so the test fires onPageFinished itself before it reads
        // the evaluated script.
        shadowOf(page.webView).getWebViewClient().onPageFinished(page.webView, shadowOf(page.webView).getLastLoadedUrl());
        StartApp.settle(2500);
        // the paper with its answers, and the record's doWorkId
        String doWorkId = new org.json.JSONObject(StartApp.server.submitted(10136).get(0)).getString("doWorkId");
        String js = shadowOf(page.webView).getLastEvaluatedJavascript();
        assertTrue(js, js.startsWith("javascript:callback(") && js.contains("\"answer\":\"红色\"") && js.contains("\"doWorkId\":\"" + doWorkId + "\""));
        String add = "{\"resourceName\":\"red 的意思是？\",\"subjectId\":1,\"versionId\":\"p1\",\"moduleId\":124,"
                + "\"cId\":\"500121\",\"packageId\":\"5001\",\"doWorkId\":\"" + doWorkId + "\",\"typeId\":1}";
        // Only the tail of the returned callback string is checked.
        assertTrue(Page.exec("AddErrorBook", add).endsWith(",true,1,[1],false)"));
        String list = Page.exec("SelectErrorBook", "{\"pageIndex\":1,\"pageSize\":10}");
        assertTrue(list, list.contains("red 的意思是？"));
    }
}
