/*
 * Robolectric tests of the personal-info screens. The avatar helper feeds the picker's and the
 * cropper's results straight into the current activity, waits, and returns the base-info text for
 * the user. One test compares the avatar URL in that text with the one the application holds. The
 * name test checks that a non-Chinese name is refused before any request, and that an accepted one
 * shows on both screens.
 */
package com.caldario.epaper.me;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.caldario.epaper.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Personal info: a new avatar from a picture, uploaded then saved to the user; a new real name. */
@RunWith(RobolectricTestRunner.class)
public class MyInfoTest {

    /** From the me tab: avatar row, "from album", the picker and the cropper answer with a picture. */
    static String changeAvatar() throws Exception {
        StartApp.step("click:me_head_iv");
        StartApp.step("click:my_info_avatar_layout");
        Me.tap("从相册选择");
        Activity info = Me.current();
        Uri picked = Uri.parse("content://media/external/images/media/7");
        shadowOf(info).receiveResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
                Activity.RESULT_OK, new Intent().setData(picked));
        // The crop answers with a 200x200 bitmap in the data extra rather than a file; the 3000 ms
        // settle then gives the upload and the save time to finish.
        shadowOf(info).receiveResult(new Intent("com.android.camera.action.CROP").setDataAndType(picked, "image/*"),
                Activity.RESULT_OK, new Intent().putExtra("data", Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)));
        StartApp.settle(3000);
        return Me.asUser("/v2/user/get_info_base");
    }

    @Test
    public void avatarFromPictureIsUploadedAndSaved() throws Exception {
        Me.register("13922220002", "周小图");
        Me.meTab("13922220002");
        String info = changeAvatar();
        assertTrue(info, info.contains("\"avatar\":\"https://oss.example/caldario/"));
        // Cuts the avatar value out of the JSON text: the greedy leading .* settles on the last
        // avatar key, and $1 keeps what lies between its quotes.
        String url = info.replaceAll(".*\"avatar\":\"([^\"]*)\".*", "$1");
        // If the application isn't an EApplication the expected value falls back to an empty
        // string, which can't equal the URL since it holds the storage prefix checked above.
        assertEquals(url, Me.current().getApplication() instanceof com.caldario.epaper.application.EApplication
                ? ((com.caldario.epaper.application.EApplication) Me.current().getApplication()).getUserInfo().getAvatar() : "");
        assertTrue(Me.get(url).length() > 0); // the picture is on the storage host
    }

    @Test
    public void realNameOnlyChineseIsSent() throws Exception {
        Me.register("13922220012", "周小名");
        Me.meTab("13922220012");
        StartApp.step("click:me_head_iv");
        StartApp.step("click:my_info_name_layout");
        assertEquals("UpdateUserNameActivity", Me.screen());
        // Taking the request count before typing lets the check after the refused save prove that
        // no request went out.
        int before = StartApp.server.requestCount();
        StartApp.step("type:update_username_edit=Tom");
        StartApp.step("click:button_right");
        assertEquals("UpdateUserNameActivity", Me.screen());
        assertTrue(StartApp.texts().toString(), Me.shows("toast: 请输入2到4个汉字的真实姓名"));
        assertEquals(before, StartApp.server.requestCount());
        StartApp.step("type:update_username_edit=周小红");
        StartApp.step("click:button_right");
        StartApp.settle(1000);
        assertEquals("MyInfoActivity", Me.screen());
        assertTrue(Me.shows("周小红"));
        assertTrue(Me.asUser("/v2/user/get_info_base").contains("\"realName\":\"周小红\""));
        StartApp.step("back");
        StartApp.settle(500);
        assertEquals("MainActivity", Me.screen());
        assertTrue(StartApp.texts().toString(), Me.shows("周小红") && !Me.shows("周小名"));
    }
}
