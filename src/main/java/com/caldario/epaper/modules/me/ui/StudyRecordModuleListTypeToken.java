/*
 * Gson type token whose generic superclass records List<Module>, so a module list can be parsed
 * with its element type.
 */
package com.caldario.epaper.modules.me.ui;

import com.caldario.epaper.modules.epaper.bean.Module;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class StudyRecordModuleListTypeToken extends TypeToken<List<Module>> {
    final StudyRecordActivity activity;

    StudyRecordModuleListTypeToken(StudyRecordActivity activity) {
        this.activity = activity;
    }
}
