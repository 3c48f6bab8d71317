/*
 * Logs a user in, opens the error book web page from the me tab, and drives its plugin calls
 * through Page.exec to add, list and delete a question. It then checks the title and Back handling
 * of the native screen around the web view. The static login helper is also used by Page.open, and
 * so by the other page tests.
 */
package com.caldario.epaper.cordova;

import com.caldario.epaper.StartApp;
import com.caldario.epaper.modules.cordva.CordovaWebViewTestActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The error book from the me tab; the plugin's error-book actions and their answers. */
@RunWith(RobolectricTestRunner.class)
public class ErrorBookTest {

    /**
     * Begins with StartApp.start, so any test can call it first. The Back loop unwinds at most
     * four screens stacked over MainActivity and stops once MainActivity is current.
     */
    static void login(String user) {
        StartApp.start();
        StartApp.step("type:loginAccount=" + user);
        StartApp.step("type:loginPassword=123456");
        StartApp.step("click:loginLogin");
        StartApp.settle(1500);
        for (int i = 0; i < 4 && !(StartApp.current() instanceof com.caldario.epaper.ui.MainActivity); i++) {
            StartApp.step("back");
        }
    }

    @Test
    public void addListAndDeleteAQuestion() {
        login("10131");
        StartApp.step("click:main_tab3");
        StartApp.step("click:btn_mine_errorbook");
        CordovaWebViewTestActivity page = StartApp.find(CordovaWebViewTestActivity.class);
        assertTrue(shadowOf(page.webView).getLastLoadedUrl().endsWith("/errorBook/errorBook.html"));
        assertTrue(StartApp.texts().contains("错题本"));
        // the page asks for its list, adds a question (as a result page does), lists and deletes it
        assertTrue(Page.exec("SelectErrorBook", "{\"pageIndex\":1,\"pageSize\":10}").contains("\\\"total\\\":0"));
        String add = "{\"resourceName\":\"red 的意思是？\",\"subjectId\":1,\"versionId\":\"p1\",\"moduleId\":124,"
                + "\"cId\":\"500121\",\"packageId\":\"5001\",\"doWorkId\":\"0\",\"typeId\":1}";
        // A successful add answers with a script ending in ",true,1,[1],false)", and the delete
        // below is matched on the same tail.
        assertTrue(Page.exec("AddErrorBook", add).endsWith(",true,1,[1],false)"));
        String list = Page.exec("SelectErrorBook", "{\"pageIndex\":1,\"pageSize\":10}");
        // Page.exec returns the evaluated script, in which the JSON answer sits escaped inside a
        // string, hence the backslash-escaped quotes in these matches.
        assertTrue(list, list.contains("red 的意思是？") && list.contains("\\\"versionId\\\":\\\"p1\\\""));
        assertTrue(Page.exec("DelectErrorBook", "{\"versionId\":\"p1\"}").endsWith(",true,1,[1],false)"));
        assertTrue(Page.exec("SelectErrorBook", "{\"pageIndex\":1,\"pageSize\":10}").contains("\\\"total\\\":0"));
        // a detail view titled by the page; Back closes it in the page first
        Page.exec("SetTitle", "{\"title\":\"错题详情\"}");
        assertTrue(StartApp.texts().contains("错题详情"));
        // The first Back does not finish the activity: it loads closeWin() into the web view and
        // the error book title returns. Only the second Back finishes the page.
        StartApp.step("back");
        assertEquals("javascript:closeWin()", shadowOf(page.webView).getLastLoadedUrl());
        assertTrue(StartApp.texts().contains("错题本"));
        StartApp.step("back");
        assertTrue(page.isFinishing());
    }
}
