/*
 * Gson TypeToken subclass fixing the type argument to List<Module>, so getType returns the full
 * generic type.
 */
package com.caldario.epaper.modules.epaper.ui;

import com.caldario.epaper.modules.epaper.bean.Module;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class ContentModuleListTypeToken extends TypeToken<List<Module>>{
  final ContentActivity activity;
  ContentModuleListTypeToken(ContentActivity activity){
    this.activity = activity;
  }
}
