/*
 * Checks what the buy screen and its pay detail hold: the promoted and single prices, the
 * MD5-signed notify URL, and the labels and buttons for expired and bought services. payDetail
 * must be called while a buy screen is showing; it clicks buy and reads the PAY_DETAIL extra from
 * whichever screen opens.
 */
package com.caldario.epaper.services;

import android.view.View;

import com.caldario.epaper.StartApp;
import com.caldario.mobilepay.bean.PayDetail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The rules: the buy screen's states, the price chosen and the signed notify URL. */
@RunWith(RobolectricTestRunner.class)
public class ServiceRulesTest {

    static PayDetail payDetail() {
        StartApp.step("click:btn_buy_service");
        StartApp.step("wait:500");
        return (PayDetail) StartApp.current().getIntent().getSerializableExtra("PAY_DETAIL");
    }

    /**
     * %032x left-pads with zeros because BigInteger drops leading zero digits, and signum 1 keeps
     * a digest whose top bit is set positive.
     */
    static String md5(String s) throws Exception {
        return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"))));
    }

    @Test
    public void promotionPriceIsPaidThroughSignedNotifyUrl() throws Exception {
        long userId = Shop.newUser();
        Shop.openFirstService();
        assertTrue(StartApp.texts().containsAll(java.util.Arrays.asList("12个月/240.00元", "(￥300.00)", "8.0折")));
        PayDetail pd = payDetail();
        assertEquals(240f, pd.getPrice(), 0f);
        // The signed string joins key=value pairs in alphabetical key order and appends the secret
        // directly after the last value; 240 is the 8.0 discount on 300 (300 × 0.8).
        String sign = md5("_input_charset=utf-8&actualamount=240&num=12&price=240&receiveid=" + userId
                + "&source=3&typeid=3&userid=" + userId + "&versiontype=1YOUR_SIGN_SECRET");
        // keys in order; _input_charset and userid are signed but not sent
        assertTrue(pd.getNotifyUrl(), pd.getNotifyUrl().endsWith("&actualamount=240&num=12&payPassword=%s&price=240&receiveid="
                + userId + "&sign=" + sign + "&source=3&typeid=3&versiontype=1"));
        // The buy messages carry 12, 3, 3 and 1, the same values signed above.
        assertTrue(pd.getBuyMsgs().containsAll(java.util.Arrays.asList("C=12", "T=3", "S=3", "V=1")));

        // a service with sign 1 has its one price row chosen
        StartApp.step("back");
        // Two backs leave the pay screen and then the buy screen, returning to the mall list.
        StartApp.step("back");
        Shop.clickInRow("recycler_view", "初中英语听说", "btn_item_buy_service");
        assertTrue(StartApp.texts().contains("198.00元"));
        pd = payDetail();
        assertEquals(198f, pd.getPrice(), 0f);
        assertTrue(pd.getNotifyUrl().contains("&actualamount=198&num=12&payPassword=%s&price=198&"));
    }

    @Test
    public void buyScreenTellsBoughtAndExpired() {
        long userId = Shop.newUser();
        StartApp.server.markPaid(userId, 3, 1);
        // Service 3 is bought and then expired while service 7 stays bought; signing in again
        // loads this state into the app.
        StartApp.server.expire(userId, 3);
        StartApp.server.markPaid(userId, 7, 12);
        Shop.signInAgain();
        Shop.toMall();
        StartApp.step("click:handle_item_service");
        StartApp.step("wait:1000");
        // The expiry date shown is expected to be today, in the same yyyy-MM-dd form.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertTrue(StartApp.texts().toString(), StartApp.texts().contains("服务已于" + today + "过期"));
        assertEquals(View.GONE, StartApp.view("btn_service_experiment").getVisibility());
        assertEquals(View.VISIBLE, StartApp.view("btn_buy_service").getVisibility());

        StartApp.step("back");
        Shop.clickInRow("recycler_view", "初中英语听说", "handle_item_service");
        assertTrue(StartApp.texts().toString(), StartApp.texts().contains("已购买"));
        assertEquals(View.GONE, StartApp.view("handle_btn_buy").getVisibility());
    }
}
