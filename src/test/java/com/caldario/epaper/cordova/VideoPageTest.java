/*
 * Opens the two kinds of exercise page through Page.open, module 123 for the video explanation and
 * 124 for the online paper. It checks the data each page receives, the Submit action that leads to
 * VideoExplainOnlineAnswerResultActivity, and the submission to the server. The video test also
 * shows that OpenVideo without the service opens a dialog and no player.
 */
package com.caldario.epaper.cordova;

import com.caldario.epaper.StartApp;
import com.caldario.epaper.modules.cordva.CordovaWebViewTestActivity;
import com.caldario.epaper.modules.cordva.VideoExplainOnlineAnswerResultActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The video explanation (type 0) and online paper (type 1) pages and their submit screen. */
@RunWith(RobolectricTestRunner.class)
public class VideoPageTest {

    @Test
    public void videoExplanationGetsItsDataAndSubmitsTheMastery() throws Exception {
        CordovaWebViewTestActivity page = Page.open("10131", 123);
        assertTrue(shadowOf(page.webView).getLastLoadedUrl().endsWith("/video/video.html"));
        String js = shadowOf(page.webView).getLastEvaluatedJavascript();
        // The video page gets its data as a setData call, while the paper page below gets a
        // callback call instead.
        assertTrue(js, js.startsWith("javascript:setData(") && js.contains("red 是什么颜色？") && js.contains("\"Lesson 3 视频讲解\""));
        // OpenVideo keeps its access check: without the service no player opens, a dialog offers it
        assertEquals("", Page.exec("OpenVideo", LessonVideoTest.RED));
        assertNull(StartApp.find(com.caldario.epaper.modules.viedoexplantion.player.VodPlayActivity.class));
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        StartApp.step("back");
        // one of two mastered, none left: the submit screen opens at once
        assertTrue(Page.exec("Submit", "[{\"versionId\":\"v1\",\"masteredStatus\":1},{\"versionId\":\"v2\",\"masteredStatus\":2}]", "0", "0")
                .contains(",true,1,[1],false)"));
        // Submit takes the answer list and two more string arguments. With both at "0", the result
        // screen opens with no confirmation.
        assertTrue(StartApp.current() instanceof VideoExplainOnlineAnswerResultActivity);
        assertTrue(StartApp.texts().toString(), StartApp.texts().contains("50%"));
        // The count taken before the click proves the submit button sends at least one request
        // rather than only changing the text.
        int before = StartApp.server.requestCount();
        StartApp.step("click:submit_btn");
        StartApp.settle(2000);
        assertTrue(StartApp.texts().toString(), StartApp.texts().contains("作业提交成功"));
        assertTrue(StartApp.server.requestCount() > before);
    }

    @Test
    public void onlinePaperAsksFirstWhenQuestionsAreLeftThenShowsTheScore() throws Exception {
        CordovaWebViewTestActivity page = Page.open("10131", 124);
        assertTrue(shadowOf(page.webView).getLastLoadedUrl().endsWith("/onlinePaper/paper.html"));
        String js = shadowOf(page.webView).getLastEvaluatedJavascript();
        assertTrue(js, js.startsWith("javascript:callback(") && js.contains("red 的意思是？") && js.contains("\"doWorkId\":\"0\""));
        // With "1" and "5" as the extra arguments, the screen asks for confirmation first and
        // shows the 5 points only after OK.
        Page.exec("Submit", "[{\"versionId\":\"p1\",\"answer\":\"红色\",\"score\":5}]", "1", "5");
        assertTrue(StartApp.texts().toString(), StartApp.texts().contains("您还有1道题目未完成，确定交卷吗？"));
        StartApp.step("click:cw_dialog_button_ok");
        assertTrue(StartApp.current() instanceof VideoExplainOnlineAnswerResultActivity);
        assertTrue(StartApp.texts().toString(), StartApp.texts().contains("5分"));
        StartApp.step("click:submit_btn");
        StartApp.settle(2000);
        assertTrue(StartApp.texts().toString(), StartApp.texts().contains("作业提交成功"));
        // Cancelling the success dialog finishes the page with result code -1, which is
        // Activity.RESULT_OK.
        StartApp.step("click:cw_dialog_button_cancel");
        assertTrue(page.isFinishing());
        assertEquals(-1, shadowOf(page).getResultCode());
    }
}
