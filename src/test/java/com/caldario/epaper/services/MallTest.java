package com.caldario.epaper.services;

import android.widget.Button;

import com.caldario.epaper.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The mall lists the services with prices and promotion; a bought one shows so. */
@RunWith(RobolectricTestRunner.class)
public class MallTest {

    @Test
    public void mallShowsServicesPromotionAndBoughtState() {
        long userId = Shop.newUser();
        Shop.toMall();
        List<String> texts = StartApp.texts();
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList(
                "小学英语同步练", "初中英语听说", "240.0", "￥300.0", "8.0折")));
        assertFalse(texts.contains("已购买"));
        assertTrue(((Button) StartApp.view("btn_item_buy_service")).isEnabled());

        // bought elsewhere: the next sign-in learns it from the server's service state
        StartApp.server.markPaid(userId, 7, 12);
        Shop.signInAgain();
        Shop.toMall();
        texts = StartApp.texts();
        assertEquals("购买", texts.get(texts.indexOf("小学") + 1));
        assertEquals("已购买", texts.get(texts.indexOf("初中") + 1));
    }
}
