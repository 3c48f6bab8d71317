/*
 * Walks from settings to About, opens the agreement and the declaration in the in-app browser, and
 * checks the asset URL each one loads. The test leaves the browser once with back and once with
 * the title bar's left button. It then opens online service, where back first asks for
 * confirmation and OK returns to settings. page() finds the browser's WebView by a depth-first
 * search of the current window.
 */
package com.caldario.epaper.me;

import com.caldario.epaper.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** About: the agreement and declaration pages and the online service page open in the in-app browser; back leaves them. */
@RunWith(RobolectricTestRunner.class)
public class AboutTest {

    /**
     * Returns the last URL loaded by the first WebView found in the current activity's view tree;
     * it needs a screen that holds one.
     */
    static String page() {
        android.webkit.WebView web = find(Me.current().getWindow().getDecorView());
        return Shadows.shadowOf(web).getLastLoadedUrl();
    }

    /**
     * Depth-first search in child order: returns the first WebView met, or null when the tree
     * holds none.
     */
    static android.webkit.WebView find(android.view.View v) {
        if (v instanceof android.webkit.WebView) {
            return (android.webkit.WebView) v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                android.webkit.WebView w = find(((android.view.ViewGroup) v).getChildAt(i));
                if (w != null) {
                    return w;
                }
            }
        }
        return null;
    }

    @Test
    public void aboutPagesAndOnlineService() {
        Me.meTab("10001");
        StartApp.step("click:me_setting");
        StartApp.step("click:ly_about");
        assertEquals("AboutActivity", Me.screen());
        StartApp.step("click:about_agreement");
        assertEquals("BrowserActivity", Me.screen());
        assertEquals("file:///android_asset/agreement.html", page());
        StartApp.step("back");
        assertEquals("AboutActivity", Me.screen());
        StartApp.step("click:about_declaration");
        assertEquals("file:///android_asset/declaration.html", page());
        // The title bar's left button leaves the browser the same way back does.
        StartApp.step("click:title_bar_left");
        assertEquals("AboutActivity", Me.screen());
        StartApp.step("back");
        StartApp.step("click:setting_online_service_rl");
        assertEquals("OnlineServiceActivity", Me.screen());
        // back asks first; OK closes the screen
        StartApp.step("back");
        assertTrue(StartApp.texts().contains("确定结束在线客服吗？"));
        StartApp.step("click:cw_dialog_button_ok");
        assertEquals("SettingActivity", Me.screen());
    }
}
