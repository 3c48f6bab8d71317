/*
 * Gson TypeToken that captures List<TestWordInfo>, so the element type survives erasure during
 * parsing; the activity reference is only stored.
 */
package com.caldario.epaper.modules.epaper.ui;

import com.caldario.epaper.modules.epaper.bean.TestWordInfo;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class TestWordInfoListToken extends TypeToken<List<TestWordInfo>> {
   final TheHearingActivity activity;

   TestWordInfoListToken(TheHearingActivity p_owner) {
      this.activity = p_owner;
   }
}
