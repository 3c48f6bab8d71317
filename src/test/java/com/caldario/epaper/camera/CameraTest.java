/*
 * Drives the app from login to the avatar's image viewer, opens the camera from the viewer's menu
 * and takes a picture. It then checks that the picture is saved to a non-empty file and added to
 * the viewer as its second image. Every move goes through StartApp step strings and settle waits,
 * so the steps run in the order a user would tap.
 */
package com.caldario.epaper.camera;

import com.caldario.epaper.StartApp;
import com.caldario.epaper.ui.MainActivity;
import com.caldario.mobilelib.ui.CameraActivity;
import com.caldario.mobilelib.ui.ScanImageActivity;
import com.caldario.mobilelib.widget.CameraManager;
import com.caldario.mobilelib.widget.CameraPreview;
import com.caldario.mobilelib.widget.ToucheFocusCameraPreview;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBitmapFactory;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The camera from the image viewer's "拍照": preview, a picture, its path back in the viewer. */
@RunWith(RobolectricTestRunner.class)
public class CameraTest {

    @Test
    public void pictureComesBackToTheViewer() {
        ShadowBitmapFactory.setAllowInvalidImageData(true); // the device camera's bytes decode
        StartApp.start();
        StartApp.step("type:loginAccount=13900000132");
        StartApp.step("type:loginPassword=123456");
        StartApp.step("click:loginLogin");
        StartApp.settle(2000);
        // Login may leave screens stacked over MainActivity. At most four Back presses unwind
        // them, and the loop stops as soon as MainActivity is current, so no press closes it.
        for (int i = 0; i < 4 && !(StartApp.current() instanceof MainActivity); i++) {
            StartApp.step("back");
        }
        StartApp.step("click:main_tab3");
        StartApp.step("click:me_head_iv");
        StartApp.step("click:my_info_avatar");
        StartApp.step("click:scan_img_menu");
        StartApp.step("tap:拍照");
        assertTrue(String.valueOf(StartApp.current()), StartApp.current() instanceof CameraActivity);
        assertTrue(StartApp.texts().toString(), StartApp.texts().contains("自动"));
        CameraPreview preview = ((ToucheFocusCameraPreview) StartApp.view("camera_camera")).getCameraPreview();
        preview.surfaceCreated(preview.getHolder()); // Robolectric makes no surface itself
        // The preview only runs once surfaceCreated has been called by hand, and the shadow of the
        // shared CameraManager's camera confirms it.
        assertTrue(shadowOf(CameraManager.getInstance().getCamera()).isPreviewing());

        StartApp.step("click:camera_take_photo");
        StartApp.settle(500);
        ScanImageActivity viewer = (ScanImageActivity) StartApp.current();
        // The viewer's existing image plus the photo make two. The new entry at index 1 is a local
        // file path whose file must hold bytes, and the pager adapter's count must match the list.
        assertEquals(2, viewer.imageUrls.size());
        assertTrue(viewer.imageUrls.get(1), new File(viewer.imageUrls.get(1)).length() > 0);
        assertEquals(2, viewer.pagerAdapter.getCount());
    }
}
