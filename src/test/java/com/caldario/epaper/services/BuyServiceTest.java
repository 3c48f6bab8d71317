/*
 * Runs one purchase of the mall's first service for a fresh user against the stub server in
 * StartApp.server. The first attempt goes out through the pay-method list and comes back
 * cancelled, so the service stays unbought. The test then marks that order paid on the server, and
 * the second attempt must pay and leave the service shown as bought. Each wait step lets screens
 * and server answers land before the next check.
 */
package com.caldario.epaper.services;

import com.caldario.epaper.StartApp;
import com.caldario.epaper.modules.me.ui.BuyServiceActivity;
import com.caldario.mobilepay.ui.EMainActivity;
import com.caldario.mobilepay.ui.PayStatusActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Buying a service; WeChat answers cancelled, paid only once the test pays. */
@RunWith(RobolectricTestRunner.class)
public class BuyServiceTest {

    @Test
    public void cancelledPaymentLeavesServiceUnboughtUntilPaid() {
        long userId = Shop.newUser();
        Shop.openFirstService();
        assertTrue(StartApp.texts().contains("未购买"));
        StartApp.step("click:btn_buy_service");
        StartApp.step("wait:1000");
        assertTrue(StartApp.current() instanceof EMainActivity);
        assertTrue(StartApp.texts().contains("账户余额: 0.00"));
        StartApp.step("pick:payMethodLV=0");
        StartApp.step("click:payOK");
        StartApp.step("wait:1000");
        // WeChat's answer came back through WXPayEntryActivity to the pay screen
        assertTrue(StartApp.texts().contains("toast: 您取消了支付"));
        StartApp.step("back");
        assertTrue(StartApp.current() instanceof BuyServiceActivity);
        assertTrue(StartApp.texts().contains("未购买"));

        // the user pays the order after all: the recharge is then in the balance
        StartApp.server.markPaid(StartApp.server.lastOrder(userId));
        StartApp.step("click:btn_buy_service");
        StartApp.step("wait:1000");
        assertTrue(StartApp.texts().contains("账户余额: 240.00"));
        StartApp.step("click:payMethodVirtual");
        StartApp.step("click:payOK");
        StartApp.step("wait:1000");
        assertTrue(StartApp.current() instanceof PayStatusActivity);
        assertTrue(StartApp.texts().contains("支付成功"));
        StartApp.step("back");
        assertTrue(StartApp.texts().contains("toast: 购买成功"));
        // The buy screen must have closed within these 2.5 s after the success toast.
        StartApp.step("wait:2500");
        assertFalse(StartApp.current() instanceof BuyServiceActivity);
        Shop.toMall();
        // texts() is a flat list of shown strings, so the entry right after the exact string 小学 is
        // that row's button label.
        assertEquals("已购买", StartApp.texts().get(StartApp.texts().indexOf("小学") + 1));
    }
}
