/*
 * Registers a new user, gives them an avatar through MyInfoTest's step, and taps it; the viewer
 * must open with the single image counted as 1/1.
 */
package com.caldario.epaper.me;

import com.caldario.epaper.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The avatar opens full screen in the image viewer with its page count. */
@RunWith(RobolectricTestRunner.class)
public class ImageViewerTest {

    @Test
    public void avatarOpensFullScreen() throws Exception {
        Me.register("13922220009", "吴小看");
        Me.meTab("13922220009");
        MyInfoTest.changeAvatar();
        StartApp.step("click:my_info_avatar");
        StartApp.settle(1000);
        assertEquals("ScanImageActivity", Me.screen());
        assertTrue(StartApp.texts().toString(), Me.shows("1/1"));
    }
}
