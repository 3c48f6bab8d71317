/*
 * A Robolectric test of the update check against the test server. While the published version
 * matches the app it toasts that the app is up to date. After version 2 is published it shows the
 * offer, downloads the package and closes the progress dialog.
 */
package com.caldario.epaper.me;

import com.caldario.epaper.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The update check: the same version is up to date; a newer one is offered and downloaded. */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {

    @Test
    public void sameVersionIsUpToDateNewerIsDownloaded() {
        Me.meTab("10001");
        StartApp.step("click:me_setting");
        StartApp.step("click:ly_version_update");
        StartApp.settle(1000);
        assertTrue(StartApp.texts().toString(), Me.shows("toast: 已是最新版本"));
        // The finally block puts version 1 back, so a failed assertion doesn't leave later tests
        // facing a newer version.
        StartApp.server.publishVersion(2, "2.0");
        try {
            StartApp.step("click:ly_version_update");
            StartApp.settle(1000);
            assertTrue(StartApp.texts().toString(), Me.shows("2.0") && Me.shows("修复已知问题"));
            Me.tap("立即更新");
            StartApp.settle(3000);
            File apk = new File(com.caldario.mobilelib.activity.ApkDownloader.downloadDir, "epaper.apk");
            // Exactly 64 * 1024 = 65536 bytes are expected, so a partly written file fails here.
            assertEquals(64 * 1024, apk.length());
            android.app.Dialog download = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            android.widget.TextView percent = download.findViewById(com.caldario.epaper.R.id.downloadPercent);
            assertTrue(percent.getText().toString().matches("\\d+\\.\\d\\d%")); // progress was shown
            assertTrue(!download.isShowing()); // done: handed to the installer
        } finally {
            StartApp.server.publishVersion(1, "1.0");
        }
    }
}
