/*
 * Opens an exercise page through Page.open and calls its OpenVideo action with a video descriptor,
 * then follows the native player. It checks the mobile-data warning shown before anything plays,
 * the source the player asks for, the mastery answer sent back to the page, and the download
 * offered when a stream stalls. device() installs a media player provider that records each source
 * path into the shared played list, which the tests assert on.
 */
package com.caldario.epaper.cordova;

import android.view.View;

import com.caldario.epaper.StartApp;
import com.caldario.epaper.modules.cordva.VideoDownloadActivity;
import com.caldario.epaper.modules.viedoexplantion.player.VodPlayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A lesson video from the page's OpenVideo (access check, mobile-data warning, mastery back), then downloaded and played from the file. */
@RunWith(RobolectricTestRunner.class)
public class LessonVideoTest {
    /**
     * Static because the provider lambda is static; device() clears it at the start of each test
     * so paths from an earlier test do not count.
     */
    static final List<String> played = new ArrayList<>();

    static void device() {
        played.clear();
        // the device's media player: every source plays for a second
        ShadowMediaPlayer.setMediaInfoProvider((DataSource ds) -> {
            String path;
            try {
                // DataSource keeps its source in a private field, so reflection reads it. A failed
                // lookup becomes an IllegalStateException and fails the test.
                java.lang.reflect.Field f = DataSource.class.getDeclaredField("dataSource");
                f.setAccessible(true);
                path = String.valueOf(f.get(ds));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            played.add(path);
            // a stream over a slow network stays preparing; a local file plays at once
            return new ShadowMediaPlayer.MediaInfo(1000, path.startsWith("http") ? 60000 : 0);
        });
    }

    /**
     * The descriptor passed to OpenVideo. The second test reuses it with only the vu value
     * swapped, so its played path can be told apart.
     */
    static final String RED = "{\"letv\":\"vu_red\",\"btn\":0,\"productId\":\"9001\",\"quesId\":\"v1\"}";

    @Test
    public void openVideoWarnsOnMobileDataAndReturnsTheMastery() throws Exception {
        device();
        StartApp.start();
        StartApp.server.markPaid(10134, 3, 12);
        Page.open("10134", 123);
        Page.exec("OpenVideo", RED);
        assertTrue(StartApp.current() instanceof VodPlayActivity);
        assertTrue(StartApp.texts().toString(), StartApp.texts().contains("当前为移动网络，继续播放将消耗流量"));
        // Nothing is prepared while the warning is up; a source is only set after the OK button.
        assertTrue(played.isEmpty());
        StartApp.step("click:cw_dialog_button_ok");
        assertTrue(played.toString(), played.get(played.size() - 1).contains("vod.lecloud.example/vod/download?uu=YOUR_LECLOUD_UU&vu=vu_red"));
        StartApp.step("tap:已掌握");
        assertTrue(StartApp.current().toString(), !(StartApp.current() instanceof VodPlayActivity));
        String js = org.robolectric.Shadows.shadowOf(Page.current().webView).getLastEvaluatedJavascript();
        // The mastery choice reaches the page as the last evaluated script, with the same success
        // tail the error book actions return.
        assertTrue(js, js.contains(",true,1,[1],false)"));
    }

    @Test
    public void aDownloadedVideoPlaysFromItsFile() throws Exception {
        device();
        StartApp.start();
        StartApp.server.markPaid(10135, 3, 12);
        Page.open("10135", 123);
        Page.exec("OpenVideo", RED.replace("vu_red", "vu_blue"));
        StartApp.step("click:cw_dialog_button_ok");
        VodPlayActivity player = (VodPlayActivity) StartApp.current();
        // the stream stalls: after 15 s the player offers the download
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(17));
        StartApp.settle(300);
        assertTrue(StartApp.texts().toString(), StartApp.texts().contains("立即下载"));
        StartApp.step("click:cw_dialog_button_ok");
        // The download may still be running in VideoDownloadActivity or may already be back in the
        // player. After the settle, the current screen must be the same player instance.
        assertTrue(StartApp.current() instanceof VideoDownloadActivity || StartApp.current() == player);
        StartApp.settle(2000);
        assertTrue(StartApp.current() == player);
        String last = played.get(played.size() - 1);
        assertTrue(last, last.endsWith("/lecloud/vu_blue.mp4"));
    }
}
