/*
 * Starts a trial of the mall's first service for a fresh user, then reopens its buy screen. It
 * checks the trial end date, that the trial button is gone and that a book row opens the catalog.
 */
package com.caldario.epaper.services;

import android.view.View;

import com.caldario.epaper.StartApp;
import com.caldario.epaper.modules.epaper.ui.CatalogActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A trial shows "trial" with its end date and opens the books; only one trial. */
@RunWith(RobolectricTestRunner.class)
public class TrialTest {

    @Test
    public void trialOnceShowsEndDateAndOpensBooks() {
        Shop.newUser();
        Shop.openFirstService();
        StartApp.step("click:btn_service_experiment");
        StartApp.step("wait:1000");
        assertTrue(StartApp.texts().toString(), StartApp.texts().contains("已开通小学英语同步练体验，试用期14天"));
        StartApp.step("click:cw_dialog_button_ok");
        StartApp.step("wait:500");

        Shop.openFirstService();
        // 14 × 86,400,000 ms is 14 days from now, the trial length the dialog announced.
        String end = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + 14 * 86400000L));
        assertTrue(StartApp.texts().toString(), StartApp.texts().contains(end + "到期(试用版)"));
        // A second trial is not offered once one has been taken.
        assertEquals(View.GONE, StartApp.view("btn_service_experiment").getVisibility());
        StartApp.step("pick:buy_service_book_lv=0");
        assertTrue(StartApp.current() instanceof CatalogActivity);
    }
}
