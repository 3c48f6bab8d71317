/*
 * Checks the plain rules the me screens use: real names, passwords, and which class types stay in
 * a list. It also checks the update offer from ApkUpdater against the server's published version,
 * with and without a seven-day put-off. check() runs one update check and reduces its outcome to a
 * single value: TRUE for a dialog, otherwise the callback's first argument. The update test
 * publishes version 2 and restores version 1 in a finally block so other tests see the same
 * version.
 */
package com.caldario.epaper.me;

import android.app.Activity;

import com.caldario.epaper.StartApp;
import com.caldario.epaper.modules.me.bean.Clazz;
import com.caldario.epaper.modules.me.helper.InputValidator;
import com.caldario.epaper.util.ApiConfig;
import com.caldario.libs.utils.CWSys;
import com.caldario.mobilelib.activity.ApkUpdater;
import com.caldario.mobilelib.activity.UpdateCallback;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The rules the me screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class MeRulesTest {

    @Test
    public void realNameIsTwoToTenChineseCharacters() {
        assertTrue(InputValidator.isChineseName("王五"));
        // Ten characters (two plus eight) still pass; the eleven-character name below fails.
        assertTrue(InputValidator.isChineseName("欧阳明明明明明明明明"));
        assertFalse(InputValidator.isChineseName("王"));
        assertFalse(InputValidator.isChineseName("欧阳明明明明明明明明明"));
        assertFalse(InputValidator.isChineseName("王Tom"));
        assertFalse(InputValidator.isChineseName("王 五"));
    }

    @Test
    public void passwordIsSixToSixteenLettersOrDigits() {
        assertTrue(InputValidator.isValidPassword("abc123"));
        // Sixteen characters is the longest that passes; seventeen fails, and so does the
        // underscore.
        assertTrue(InputValidator.isValidPassword("ABCdef1234567890"));
        assertFalse(InputValidator.isValidPassword("abc12"));
        assertFalse(InputValidator.isValidPassword("ABCdef12345678901"));
        assertFalse(InputValidator.isValidPassword("abc_123"));
    }

    @Test
    public void onlyClassTypesOneAndSixAreKept() {
        List<Clazz> list = new Gson().fromJson("[{\"id\":1,\"classType\":1},{\"id\":2,\"classType\":2},"
                + "{\"id\":3,\"classType\":6},{\"id\":4,\"classType\":0}]", new TypeToken<List<Clazz>>() {
        }.getType());
        InputValidator.removeUnsupportedClasses(list);
        // The types 1 and 6 stay in their original order; types 2 and 0 are removed from the same
        // list.
        assertEquals(2, list.size());
        assertEquals(1, list.get(0).getId());
        assertEquals(3, list.get(1).getId());
    }

    /** One check against the server: true when the update dialog showed, else what the callback heard. */
    static Object check(Activity activity, boolean auto) {
        // Collects the first argument of each callback; only the first one is returned.
        final List<Object> heard = new ArrayList<>();
        // Clearing the shadow dialogs keeps a dialog from an earlier check from being taken for
        // this one.
        ShadowDialog.reset();
        new ApkUpdater(activity, ApiConfig.getUpgradeUrl(), new UpdateCallback() {
            @Override
            public void excuteSelfMethod(Object... objs) {
                heard.add(objs[0]);
            }
        }).checkUpdate(auto);
        StartApp.settle(1000);
        boolean dialog = ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
        if (dialog) {
            // Dismissing it lets the next check start with no dialog showing.
            ShadowDialog.getLatestDialog().dismiss();
        }
        // The result is TRUE when a dialog showed, otherwise the first value the callback heard,
        // or null when it heard nothing.
        return dialog ? Boolean.TRUE : heard.isEmpty() ? null : heard.get(0);
    }

    @Test
    public void newerVersionIsOfferedUnlessPutOffForSevenDays() {
        StartApp.start();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertEquals(1, check(activity, true)); // same version: up to date
        StartApp.server.publishVersion(2, "2.0");
        try {
            assertEquals(Boolean.TRUE, check(activity, true));
            CWSys.setSharedBoolean("APK_UPDATE_CONFIG", true); // "don't remind me for 7 days" ticked now
            CWSys.setSharedLong("APK_UPDATE_EXPIRE_CONFIG", System.currentTimeMillis());
            assertEquals(1, check(activity, true)); // the automatic check stays quiet
            // Passing false stands for the manual check, which ignores the put-off and still
            // offers the update.
            assertEquals(Boolean.TRUE, check(activity, false)); // asking in settings still offers it
            // Eight days back is 8 × 24 × 3600 × 1000 = 691,200,000 ms, more than the seven-day
            // window, so the automatic check offers the update again.
            CWSys.setSharedLong("APK_UPDATE_EXPIRE_CONFIG", System.currentTimeMillis() - 8 * 24 * 3600 * 1000L);
            assertEquals(Boolean.TRUE, check(activity, true)); // after 7 days it is offered again
        } finally {
            // Putting version 1 back means later tests that call check see the same version as
            // before.
            StartApp.server.publishVersion(1, "1.0");
        }
    }
}
