/*
 * Gson TypeToken for List<WordDetail>, which gives Gson the generic element type that erasure
 * would lose; the activity reference is only stored.
 */
package com.caldario.epaper.modules.epaper.ui;

import com.caldario.epaper.modules.evaluate.bean.WordDetail;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class WordDetailListToken extends TypeToken<List<WordDetail>> {
   final TheHearingActivity activity;

   WordDetailListToken(TheHearingActivity p_owner) {
      this.activity = p_owner;
   }
}
