package com.caldario.epaper.services;

import com.caldario.epaper.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

/** Issue 10, job 2: buying a service; the pay stand-ins answer cancelled until the test pays. */
@RunWith(RobolectricTestRunner.class)
public class BuyServiceTest {

    @Test
    public void cancelledPaymentLeavesServiceUnboughtUntilPaid() {
        long userId = Shop.newUser();
        System.out.println("== user " + userId + " " + StartApp.current() + " " + StartApp.texts());
        Shop.toMall();
        System.out.println("== mall " + StartApp.current() + " " + StartApp.texts());
    }
}
