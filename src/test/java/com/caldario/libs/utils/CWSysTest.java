/*
 * Checks that serialized values stored through CWSys stay apart per login user. keyOf records a
 * user id as the current login user and then appends PreferenceStore's user suffix to a fixed key,
 * so each key is tied to the user set just before it was built. accounts builds a one-element list
 * to store. The test writes user 1's list, expects reading user 2's still-empty key to throw,
 * writes user 2's list and reads both back.
 */
package com.caldario.libs.utils;

import com.caldario.epaper.bean.LoginAccountInfo;
import com.caldario.epaper.util.PreferenceStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

/** A serialized object stored per user (the key ends in the login user's id). */
@RunWith(RobolectricTestRunner.class)
public class CWSysTest {

    /**
     * This changes the current login user as a side effect. The test expects keyOf(1) to end in
     * ",1", so the suffix has to be read after the id is stored, as it is here.
     */
    static String keyOf(long user) {
        CWSys.setSharedLong("SHARE_PRE_CURR_LOGIN_USER", user);
        return "SHARE_KEY_LOGIN_ACCOUNT_LIST" + PreferenceStore.getInstance().getUserSuffix(true);
    }

    static ArrayList<LoginAccountInfo> accounts(long userId) {
        LoginAccountInfo info = new LoginAccountInfo();
        info.setUserId(userId);
        info.setUserPwd("pw" + userId);
        ArrayList<LoginAccountInfo> list = new ArrayList<LoginAccountInfo>();
        list.add(info);
        return list;
    }

    @Test
    public void eachUserReadsBackOnlyItsOwnObject() throws Exception {
        String key1 = keyOf(1);
        CWSys.setSharedSerializable(key1, accounts(1));
        String key2 = keyOf(2);
        try {
            // A key with nothing stored is expected to throw IOException rather than return null.
            // User 1's list, written under another key, must not answer here.
            CWSys.getSharedSerializable(key2);
            fail("nothing stored for user 2 yet");
        } catch (IOException expected) {
        }
        CWSys.setSharedSerializable(key2, accounts(2));
        assertEquals("SHARE_KEY_LOGIN_ACCOUNT_LIST,1", key1);
        LoginAccountInfo one = (LoginAccountInfo) ((ArrayList<?>) CWSys.getSharedSerializable(key1)).get(0);
        LoginAccountInfo two = (LoginAccountInfo) ((ArrayList<?>) CWSys.getSharedSerializable(key2)).get(0);
        assertEquals(1L, one.getUserId());
        assertEquals("pw1", one.getUserPwd());
        assertEquals(2L, two.getUserId());
    }
}
