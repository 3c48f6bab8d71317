package com.caldario.epaper.scan;

import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.caldario.epaper.StartApp;
import com.caldario.epaper.modules.epaper.ui.CatalogActivity;
import com.caldario.epaper.modules.scan.ui.CaptureActivity;
import com.caldario.epaper.modules.scan.ui.EpaperQRInfoActivity;
import com.caldario.mobilelib.ui.BrowserActivity;
import com.caldario.epaper.ui.MainActivity;
import com.caldario.epaper.util.StoragePaths;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowSurfaceView;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 12: QR codes printed in the books, and answer-card photos. */
@RunWith(RobolectricTestRunner.class)
public class ScanTest {

    @Before
    public void login() {
        // the device: selection callbacks as on Android, and free storage
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        StartApp.start();
        ShadowStatFs.registerStats(StoragePaths.getBaseDir(), 1000000, 1000000, 1000000);
        for (String s : "type:loginAccount=10001;type:loginPassword=123456;click:loginLogin;wait:3000".split(";")) {
            StartApp.step(s);
        }
        while (!(StartApp.current() instanceof MainActivity)) {
            StartApp.step("back");
        }
        StartApp.step("click:main_tab1");
    }

    @After
    public void noPicture() {
        System.clearProperty("zxing.preview.picture");
    }

    /** Points the camera at a printed QR code holding this text (a real PNG from zxing's encoder). */
    static void showCode(String text) throws Exception {
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < m.getWidth(); x++) {
            for (int y = 0; y < m.getHeight(); y++) {
                img.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xffffff);
            }
        }
        File f = File.createTempFile("qrcode", ".png");
        f.deleteOnExit();
        ImageIO.write(img, "png", f);
        System.setProperty("zxing.preview.picture", f.getPath());
    }

    /** Opens the scanner from the homework tab; the display then creates the preview surface. */
    static void openScanner() {
        StartApp.step("click:iv_my_work_scan");
        SurfaceView preview = (SurfaceView) StartApp.view("preview_view");
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(preview).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback c : new ArrayList<>(holder.getCallbacks())) {
            c.surfaceCreated(holder);
        }
        StartApp.settle(2000);
    }

    @Test
    public void bookCodeOpensItsCatalogue() throws Exception {
        showCode("http://ew.vendor.example/qr/book/5001");
        openScanner();
        assertTrue(StartApp.current() instanceof CatalogActivity);
        assertTrue(StartApp.texts().containsAll(Arrays.asList("三年级英语上册同步练习", "小学英语同步练", "Unit 1 Hello")));
    }

    @Test
    public void unknownCodeShowsTipAndPlainUrlOpensBrowser() throws Exception {
        showCode("ABC-123 note");
        openScanner();
        assertTrue(StartApp.current() instanceof CaptureActivity);
        assertTrue(StartApp.texts().contains("ABC-123 note"));
        StartApp.step("back");
        showCode("http://www.example.org/news/1.html");
        openScanner();
        assertTrue(StartApp.current() instanceof BrowserActivity);
    }

    @Test
    public void resourceCodeShowsItsPackageForDownload() throws Exception {
        showCode("http://ew.vendor.example/qr/res/500111");
        openScanner();
        assertTrue(StartApp.current() instanceof EpaperQRInfoActivity);
        assertTrue(StartApp.texts().containsAll(Arrays.asList("Lesson 1 听力", "0.1 MB")));
        // off Wi-Fi the download asks first
        StartApp.step("pick:loading_files_lv=0");
        assertTrue(StartApp.texts().contains("立即下载"));
    }

    @Test
    public void answerCardPaperCodeIsCheckedWithTheServer() throws Exception {
        openScanner();
        StartApp.step("pick:bottom_vp=1");
        assertTrue(StartApp.texts().contains("请输入试卷编码"));
        StartApp.step("type:dialog_exam_code_et=999999999");
        assertTrue(StartApp.texts().contains("toast: 试卷编码不存在！"));
        StartApp.step("type:dialog_exam_code_et=100000001");
        assertTrue(StartApp.texts().contains("三年级英语第一单元测试卷"));
    }
}
