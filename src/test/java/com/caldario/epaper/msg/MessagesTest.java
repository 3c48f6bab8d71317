/*
 * Robolectric tests of push messages, the message centre and the homework detail, all run as user
 * 10021. Before each test the server's read marks for that user are reset, the app signs in, backs
 * out of the service offers to the main screen and opens the homework tab. openSender then picks a
 * sender row in the message centre. Assertions read both the screens' texts and the server's
 * records of read requests, unread counts, push ids and submissions, so each test relies on the
 * freshly reset state.
 */
package com.caldario.epaper.msg;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.widget.ListView;

import com.caldario.epaper.StartApp;
import com.caldario.epaper.epaper.Epaper;
import com.caldario.epaper.modules.cordva.CordovaWebViewTestActivity;
import com.caldario.epaper.modules.epaper.api.EpaperRequestManager;
import com.caldario.epaper.modules.epaper.bean.Answer;
import com.caldario.epaper.modules.epaper.bean.Module;
import com.caldario.epaper.modules.me.bean.MyWork;
import com.caldario.epaper.modules.evaluate.ui.SentenceReadActivity;
import com.caldario.epaper.ui.MainActivity;
import com.caldario.epaper.modules.msg.ui.MyMessageActivity;
import com.caldario.epaper.modules.msg.ui.WorkDetailActivity;
import com.caldario.epaper.modules.msg.ui.WorkMessageActivity;
import com.caldario.epaper.util.PreferenceStore;
import com.caldario.epaper.util.StoragePaths;
import com.caldario.epaper.util.download.DownloadInfo;
import com.caldario.epaper.widget.PullToRefreshView;
import com.caldario.mobilelib.callback.RequestCallback;
import com.caldario.mobilelib.ui.ScanImageActivity;
import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import cn.jpush.android.api.JPushInterface;
import server.MsgRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Push messages, the message centre, one sender's messages, homework detail. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {
    static final long USER = 10021;

    /** Logs in as a user of classes 2001 and 2002 (all messages unread) and opens the homework tab. */
    @Before
    public void login() {
        StartApp.start();
        // Resetting the read marks before signing in makes every message start unread, which the
        // counts 16, 2, 3 and 11 below rely on.
        MsgRoutes.resetRead(StartApp.server, USER);
        for (String s : ("type:loginAccount=" + USER + ";type:loginPassword=123456;click:loginLogin;wait:3000").split(";")) {
            StartApp.step(s);
        }
        // without a bought service the app first offers the services, then the bookcase
        for (int i = 0; i < 10 && !(StartApp.current() instanceof MainActivity); i++) {
            // At most ten backs, so a screen that never reaches MainActivity ends the loop instead
            // of hanging it.
            StartApp.step("back");
        }
        StartApp.step("click:main_tab1");
        StartApp.settle(1000);
    }

    /**
     * The centre lists 王老师, 李老师 and 学校通知 in that order, so row 0, 1 and 2 open those senders'
     * lists of 2, 3 and 11 messages.
     */
    static void openSender(int row) {
        StartApp.step("click:my_work_iv_msg");
        StartApp.settle(1000);
        StartApp.step("pick:msg_list=" + row);
        StartApp.settle(1000);
    }

    static ListView list() {
        return (ListView) StartApp.view("work_msg_list");
    }

    @Test
    public void pushIsRegisteredNotifiedRefreshesHomeworkAndOpensMessageCentre() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(JPushInterface.getRegistrationID(app), MsgRoutes.pushIdOf(StartApp.server, USER));
        int before = StartApp.server.requestCount();
        // The pushed text is what the loop below searches for among the posted notifications.
        JPushInterface.deliverMessage(app, "李老师布置了新作业", "8");
        StartApp.settle(1000);
        // the homework tab asked again for the unread count and the works
        assertTrue(StartApp.server.requestCount() >= before + 2);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = null;
        // Keeps the last notification whose text equals the pushed text; one with no text becomes
        // "null" through String.valueOf and simply doesn't match.
        for (Notification n : shadowOf(nm).getAllNotifications()) {
            if ("李老师布置了新作业".equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)))) {
                shown = n;
            }
        }
        assertTrue(shown != null);
        try {
            // Sending the content intent is how the test taps the notification; any failure is
            // rethrown as an AssertionError carrying its cause.
            shown.contentIntent.send();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        StartApp.settle(1000);
        assertTrue(StartApp.current() instanceof MyMessageActivity);
    }

    @Test
    public void messageCentreListsSendersWithUnreadCountsAndTabBadgeShowsTotal() {
        // 3 from 李老师 (class 2001), 2 from 王老师 and 11 notices (class 2002)
        assertEquals("16", ((android.widget.TextView) StartApp.view("my_work_msg_count")).getText().toString());
        StartApp.step("click:my_work_iv_msg");
        // Each sender name is followed by its unread count, and openSender's row numbers depend on
        // this order.
        assertEquals(Arrays.asList("王老师", "2", "李老师", "3", "学校通知", "11"), senderRows());
    }

    /** Sender names and badges as the message centre shows them. */
    static java.util.List<String> senderRows() {
        java.util.List<String> out = new java.util.ArrayList<>();
        java.util.List<String> texts = StartApp.texts();
        for (int i = 0; i < texts.size(); i++) {
            if (texts.get(i).endsWith("老师") || texts.get(i).equals("学校通知")) {
                out.add(texts.get(i));
                String badge = i + 3 < texts.size() ? texts.get(i + 3) : "";
                if (badge.matches("\\d+")) {
                    out.add(badge);
                }
            }
        }
        return out;
    }

    @Test
    public void senderMessagesLoadPageByPageAndOpeningMarksThemRead() {
        openSender(2);
        assertTrue(StartApp.current() instanceof WorkMessageActivity);
        // The first page holds 10 of the 11 notices, and opening it sends one read request listing
        // exactly those ten ids, newest first.
        assertEquals(10, list().getAdapter().getCount());
        assertEquals(Collections.singletonList("111,110,109,108,107,106,105,104,103,102"),
                MsgRoutes.readRequestsOf(StartApp.server, USER));
        // pull up: the next page
        WorkMessageActivity screen = (WorkMessageActivity) StartApp.current();
        screen.onFooterRefresh((PullToRefreshView) StartApp.view("work_msg_refresh_view"));
        StartApp.settle(1000);
        assertEquals(11, list().getAdapter().getCount());
        // The second read request holds only 101, the notice the new page loaded, so only newly
        // shown messages are marked.
        assertEquals("101", MsgRoutes.readRequestsOf(StartApp.server, USER).get(1));
        // 5 unread remain: 16 minus the 11 notices now read, that is 王老师's 2 and 李老师's 3.
        assertEquals(5, MsgRoutes.unreadOf(StartApp.server, USER));
        StartApp.step("back");
        StartApp.settle(1000);
        // 学校通知 now has no badge, since senderRows skips a non-numeric fourth text.
        assertEquals(Arrays.asList("王老师", "2", "李老师", "3", "学校通知"), senderRows());
    }

    @Test
    public void messageTypesOpenImageViewerCancelToastOrWorkDetail() {
        openSender(2);
        // Row 0 of the notices opens the image viewer; two backs return through the sender screen
        // to the message centre before 李老师 is picked.
        StartApp.step("pick:work_msg_list=0");
        assertTrue(StartApp.current() instanceof ScanImageActivity);
        StartApp.step("back");
        StartApp.step("back");
        StartApp.step("pick:msg_list=1");
        StartApp.settle(1000);
        // newest first: the cancel notice (type 13), then the two new-work messages (type 11)
        StartApp.step("pick:work_msg_list=0");
        assertTrue(StartApp.texts().contains("toast: 本次作业已取消"));
        assertTrue(StartApp.current() instanceof WorkMessageActivity);
        // Row 2, the older of the two new-work messages, opens the homework detail, while the
        // cancel notice above only toasted.
        StartApp.step("pick:work_msg_list=2");
        StartApp.settle(1000);
        assertTrue(StartApp.current() instanceof WorkDetailActivity);
    }

    @Test
    public void onlyUnreadMessagesAreMarkedRead() {
        openSender(0);
        StartApp.step("back");
        StartApp.step("pick:msg_list=0");
        StartApp.settle(1000);
        assertEquals(2, list().getAdapter().getCount());
        // the second opening finds the messages read and sends nothing
        assertEquals(Collections.singletonList("6,4"), MsgRoutes.readRequestsOf(StartApp.server, USER));
        StartApp.step("back");
        StartApp.settle(1000);
        assertEquals(Arrays.asList("王老师", "李老师", "3", "学校通知", "11"), senderRows());
    }

    /** The homework detail's items open their work screens; a message about a done work opens it. */
    @Test
    public void workDetailFromMessageListsItemsAndOpensOne() throws Exception {
        // Row 2 of 李老师's list is the older new-work message, the one that opens the homework
        // detail.
        openSender(1);
        StartApp.step("pick:work_msg_list=2");
        StartApp.settle(1000);
        assertTrue(StartApp.current() instanceof WorkDetailActivity);
        assertTrue(StartApp.texts().containsAll(Arrays.asList("Unit 1 Hello 练习", "Lesson 1 练习", "Lesson 2 跟读", "要求读", "3")));
        // the service check stays in force
        StartApp.step("pick:work_detail_list=2");
        // Before any purchase the item shows the no-service text; markPaid then records a purchase
        // for the user, and login() runs again so the app starts from the new state.
        assertTrue(StartApp.texts().contains("未开通服务"));
        StartApp.server.markPaid(USER, 3, 1);
        login();
        Epaper.wifi();
        // the online paper of work 7003 done: its chapter from the homework tab, then what its result screen submits
        StartApp.step("tap:Lesson 3 在线试卷");
        StartApp.settle(3000);
        // The doWorkId the server gave this submission is kept to check that later screens open
        // the same attempt.
        String doWorkId = submitPaper();
        // the read-aloud item of work 7001: a first tap gets its chapter, the next opens its read screen
        openSender(1);
        StartApp.step("pick:work_msg_list=2");
        StartApp.settle(1000);
        StartApp.step("tap:Lesson 2 跟读");
        StartApp.settle(3000);
        StartApp.step("tap:Lesson 2 跟读");
        assertTrue(StartApp.current() instanceof SentenceReadActivity);
        // the done paper: its H5 page with its own doWorkId, from the detail and from the message about it (type 12)
        for (int i = 0; i < 10 && !(StartApp.current() instanceof MainActivity); i++) {
            StartApp.step("back");
        }
        openSender(0);
        StartApp.step("pick:work_msg_list=1");
        StartApp.settle(1000);
        StartApp.step("tap:Lesson 3 在线试卷");
        StartApp.settle(1000);
        // The page opened from the detail must carry the submitted paper's doWorkId in its intent.
        assertEquals(doWorkId, StartApp.current().getIntent().getStringExtra("INTENT_FLAG_DO_WORK_ID"));
        StartApp.current().finish();
        StartApp.settle(500);
        StartApp.step("back");
        StartApp.step("pick:work_msg_list=0");
        StartApp.settle(1000);
        assertTrue(StartApp.current() instanceof CordovaWebViewTestActivity);
        assertEquals(doWorkId, StartApp.current().getIntent().getStringExtra("INTENT_FLAG_DO_WORK_ID"));
        // with no works kept from the homework tab, the message fetches its work from the server first
        StartApp.current().finish();
        StartApp.settle(500);
        StartApp.step("back");
        // Saving an empty MyWork list under SHARE_KEY_NOTIFICATION_LIST empties the kept works;
        // the same doWorkId must still arrive.
        PreferenceStore.getInstance().saveSerializable("SHARE_KEY_NOTIFICATION_LIST", new ArrayList<MyWork>());
        StartApp.settle(500);
        StartApp.step("pick:msg_list=0");
        StartApp.settle(1000);
        StartApp.step("pick:work_msg_list=0");
        StartApp.settle(1000);
        assertTrue(StartApp.current() instanceof CordovaWebViewTestActivity);
        assertEquals(doWorkId, StartApp.current().getIntent().getStringExtra("INTENT_FLAG_DO_WORK_ID"));
    }

    /** What the online paper's result screen submits for "Lesson 3 在线试卷" of work 7003; the server's doWorkId. */
    static String submitPaper() throws Exception {
        // Reads lesson.json from the catalogue path of book 5001, chapter 500121, and parses it as
        // a module list; index 1, the second module, is used as the paper.
        String lesson = new String(Files.readAllBytes(new File(StoragePaths.getCataloguePath("5001", "500121"), "lesson.json").toPath()), "UTF-8");
        Module paper = new Gson().<List<Module>>fromJson(lesson, new TypeToken<List<Module>>() { }.getType()).get(1);
        Answer answer = new Answer();
        answer.setWorkId("7003");
        answer.setClassId("2002");
        answer.setWorkType(3);
        DownloadInfo chapter = new DownloadInfo();
        chapter.setBookId("5001");
        chapter.setChapterId("500121");
        EpaperRequestManager.getInstance().submitWorkWithOptions(USER, UUID.randomUUID().toString(), answer, new ArrayList<Object>(),
                null, chapter, paper, 0, true, 124, null, new RequestCallback() { });
        StartApp.settle(3000);
        List<String> works = StartApp.server.submitted(USER);
        // The doWorkId is read from the last body submitted for the user, the one just sent; an
        // empty list throws here instead.
        return JsonParser.parseString(works.get(works.size() - 1)).getAsJsonObject().get("doWorkId").getAsString();
    }
}
