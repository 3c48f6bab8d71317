package com.caldario.epaper.scan;

import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.caldario.epaper.R;
import com.caldario.epaper.StartApp;
import com.caldario.epaper.modules.epaper.ui.ListenSpeakWorkActivity;
import com.caldario.epaper.modules.me.ui.ChooseSchoolActivity;
import com.caldario.epaper.modules.scan.ui.EpaperQRDetailActivity;
import com.caldario.epaper.modules.epaper.ui.CatalogActivity;
import com.caldario.epaper.modules.scan.ui.AnswerCardActivity;
import com.caldario.epaper.modules.scan.ui.CaptureActivity;
import com.caldario.epaper.modules.scan.ui.EpaperQRInfoActivity;
import com.caldario.mobilelib.ui.BrowserActivity;
import com.caldario.epaper.ui.MainActivity;
import com.caldario.epaper.util.StoragePaths;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowSurfaceView;

import android.widget.ListView;
import android.widget.ProgressBar;
import com.caldario.epaper.util.download.DownloadInfo;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** QR codes printed in the books, and answer-card photos. */
@RunWith(RobolectricTestRunner.class)
public class ScanTest {

    /** Signs in (or, signed in already, restarts the app) and opens the homework tab. */
    static void login(String account) {
        // the device: selection callbacks as on Android, and free storage
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        if (StartApp.start() instanceof com.caldario.epaper.ui.LoginActivity) {
            ShadowStatFs.registerStats(StoragePaths.getBaseDir(), 1000000, 1000000, 1000000);
            for (String s : ("type:loginAccount=" + account + ";type:loginPassword=123456;click:loginLogin;wait:3000").split(";")) {
                StartApp.step(s);
            }
        }
        for (int i = 0; i < 10 && !(StartApp.current() instanceof MainActivity); i++) {
            // a user without a class picks a school first
            StartApp.step(StartApp.current() instanceof ChooseSchoolActivity ? "click:button_right" : "back");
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
        login("10001");
        showCode("http://ew.vendor.example/qr/book/5001");
        openScanner();
        assertTrue(StartApp.current() instanceof CatalogActivity);
        assertTrue(StartApp.texts().containsAll(Arrays.asList("三年级英语上册同步练习", "小学英语同步练", "Unit 1 Hello")));
    }

    @Test
    public void unknownCodeShowsTipAndPlainUrlOpensBrowser() throws Exception {
        login("10001");
        showCode("ABC-123 note");
        openScanner();
        assertTrue(StartApp.current() instanceof CaptureActivity);
        assertTrue(StartApp.texts().contains("ABC-123 note"));
        StartApp.step("back");
        showCode("http://www.example.org/news/1.html");
        openScanner();
        assertTrue(StartApp.current() instanceof BrowserActivity);
    }

    /** The download row's progress bar and its task's status (4 = paused, 3 = done). */
    static String downloadRow() {
        ListView list = (ListView) StartApp.view("loading_files_lv");
        ProgressBar bar = (ProgressBar) list.getChildAt(0).findViewById(R.id.directory_item_hor_pb);
        return bar.getProgress() + "% " + ((DownloadInfo) list.getItemAtPosition(0)).getStatus();
    }

    @Test
    public void resourceCodeDownloadsItsPackageAndOpensItsResources() throws Exception {
        login("10121");
        showCode("http://ew.vendor.example/qr/res/500111");
        openScanner();
        assertTrue(StartApp.current() instanceof EpaperQRInfoActivity);
        assertTrue(StartApp.texts().containsAll(Arrays.asList("Lesson 1 听力", "0.1 MB")));
        // off Wi-Fi the download asks first; on a slow network it stops halfway, is paused and resumed
        StartApp.server.holdDownloads(true);
        StartApp.step("pick:loading_files_lv=0");
        StartApp.step("tap:立即下载");
        StartApp.settle(2000);
        String running = downloadRow();
        assertTrue(running, running.matches("[1-9][0-9]?% 2"));
        StartApp.step("pick:loading_files_lv=0");
        assertEquals(running.replace("% 2", "% 4"), downloadRow());
        StartApp.server.holdDownloads(false);
        StartApp.step("pick:loading_files_lv=0");
        StartApp.settle(3000);
        assertEquals(3, ((DownloadInfo) ((ListView) StartApp.view("loading_files_lv")).getItemAtPosition(0)).getStatus());
        // the detail lists the code's resources; the book's service is not bought
        StartApp.step("pick:loading_files_lv=0");
        assertTrue(StartApp.current() instanceof EpaperQRDetailActivity);
        assertTrue(StartApp.texts().containsAll(Arrays.asList("Lesson 1 单词", "Lesson 1 练习")));
        StartApp.step("tap:Lesson 1 练习");
        assertTrue(StartApp.texts().containsAll(Arrays.asList("您还未购买这本书，请购买后再使用。", "立即购买")));

        // bought: the app starts again, the code now opens the downloaded detail and the work
        StartApp.server.markPaid(10121, 3, 12);
        login("10121");
        openScanner();
        assertTrue(StartApp.current() instanceof EpaperQRDetailActivity);
        StartApp.step("tap:Lesson 1 练习");
        StartApp.step("tap:自主练习");
        StartApp.settle(1000);
        assertTrue(StartApp.current() instanceof ListenSpeakWorkActivity);
    }

    @Test
    public void answerCardIsPhotographedAndSubmitted() throws Exception {
        login("10122");
        openScanner();
        StartApp.step("pick:bottom_vp=1");
        assertTrue(StartApp.texts().contains("请输入试卷编码"));
        // the server checks the paper code: an unknown one is refused, a known one shows its name
        StartApp.step("type:dialog_exam_code_et=999999999");
        assertTrue(StartApp.texts().contains("toast: 试卷编码不存在！"));
        StartApp.step("type:dialog_exam_code_et=100000001");
        assertTrue(StartApp.texts().contains("三年级英语第一单元测试卷"));
        // pick the second of the user's classes
        StartApp.step("click:tv_select_class");
        StartApp.step("pick:select_object_lv=1");
        StartApp.step("click:select_object_confirm");
        assertTrue(StartApp.texts().contains("三年级(2)班"));
        // the camera sees a page: two photos, then the card screen
        showCode("answer card");
        StartApp.step("tap:确定");
        StartApp.settle(5000);
        assertTrue(StartApp.current() instanceof AnswerCardActivity);
        // both pages show; the count and the resubmit button wait for a first submission
        assertTrue(StartApp.view("iv_right").isShown() && !StartApp.view("answer_card_status").isShown());
        StartApp.step("click:answer_card_commit_work");
        StartApp.settle(2000);
        String sent = StartApp.server.submitted(10122).get(0);
        assertTrue(sent, sent.contains("\"classId\":\"2002\"") && sent.contains("\"codeId\":100000001")
                && sent.split("answerCardName").length == 3);
        // the camera still sees a page: the next card shows the count, and its status button submits it again
        StartApp.settle(5000);
        System.clearProperty("zxing.preview.picture");
        assertTrue(StartApp.texts().toString(), StartApp.texts().containsAll(Arrays.asList("(1)", "重新提交")));
        StartApp.step("click:answer_card_status");
        StartApp.settle(2000);
        assertEquals(2, StartApp.server.submitted(10122).size());
        // the study records: 我知道了 closes the scanner too, then me tab -> 答案
        StartApp.step("click:cw_dialog_button_ok");
        StartApp.step("click:main_tab3");
        StartApp.step("click:me_answer");
        StartApp.settle(1000);
        assertTrue(StartApp.texts().containsAll(Arrays.asList("答案", "单元测试")));
    }

    @Test
    public void answerCardWithoutClassOffersToJoinOne() {
        login("10022");
        openScanner();
        StartApp.step("pick:bottom_vp=1");
        assertTrue(StartApp.texts().containsAll(Arrays.asList("你还没有加入班级", "加入班级")));
    }

    /** Routing the rest: an unknown resource code or a book code without a number has no data; a vendor text opens the browser. */
    @Test
    public void scannedTextIsRoutedByItsForm() throws Exception {
        login("10001");
        for (String code : new String[] {"http://ew.vendor.example/qr/res/999", "http://ew.vendor.example/qr/book/abc"}) {
            showCode(code);
            openScanner();
            assertTrue(StartApp.current() instanceof EpaperQRInfoActivity);
            assertTrue(StartApp.texts().contains("没有找到该二维码的资源"));
            System.clearProperty("zxing.preview.picture");
            StartApp.step("back");
            StartApp.step("back");
        }
        showCode("vendor.example paper");
        openScanner();
        assertTrue(StartApp.current() instanceof BrowserActivity);
    }
}
