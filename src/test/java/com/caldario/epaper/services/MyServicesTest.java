/*
 * Gives one user two services in different states: service 7 marked paid on the server, and a
 * trial of the first service started in the app. It then checks the my-services list and deletes
 * the trial once the server expires it.
 */
package com.caldario.epaper.services;

import com.caldario.epaper.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** My services with their state (bought, in trial, expired); delete one. */
@RunWith(RobolectricTestRunner.class)
public class MyServicesTest {

    @Test
    public void listsStatesAndDeletesExpired() {
        long userId = Shop.newUser();
        StartApp.server.markPaid(userId, 7, 12);
        Shop.openFirstService();
        StartApp.step("click:btn_service_experiment");
        StartApp.step("wait:1000");
        StartApp.step("click:cw_dialog_button_ok");
        Shop.toMyServices();
        List<String> texts = StartApp.texts();
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("小学英语同步练", "初中英语听说")));
        // Each row's state label sits two entries after its name in the flat text list.
        assertEquals("试用中", texts.get(texts.indexOf("小学英语同步练") + 2));
        assertEquals("已购买", texts.get(texts.indexOf("初中英语听说") + 2));
        assertFalse(texts.contains("删除"));

        // Expiring service 3, the trial begun above, turns its label to 已过期, and a delete control
        // is expected only from here on.
        StartApp.server.expire(userId, 3);
        Shop.toMyServices();
        texts = StartApp.texts();
        assertEquals("已过期", texts.get(texts.indexOf("小学英语同步练") + 2));
        Shop.clickInRow("my_services_rv", "小学英语同步练", "my_services_delete");
        assertTrue(StartApp.texts().contains("是否删除\" 小学英语同步练 \"该条服务"));
        StartApp.step("click:cw_dialog_button_ok");
        texts = StartApp.texts();
        assertFalse(texts.toString(), texts.contains("小学英语同步练"));
        assertTrue(texts.contains("初中英语听说"));
    }
}
