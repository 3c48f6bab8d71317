/*
 * Gson TypeToken subclass whose getType yields List<Module> with its type argument kept.
 */
package com.caldario.epaper.modules.epaper.ui;

import com.caldario.epaper.modules.epaper.bean.Module;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class DoWorkModuleListTypeToken extends TypeToken<List<Module>> {
  final DoWorkBrowerActivity activity;

  DoWorkModuleListTypeToken(DoWorkBrowerActivity activity) {
    this.activity = activity;
  }
}
