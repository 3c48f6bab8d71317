/*
 * Gson TypeToken subclass that captures the generic type List<Module>, which erasure would
 * otherwise lose, so a JSON module list can be parsed with its element type.
 */
package com.caldario.epaper.modules.me.ui;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class ModuleListType extends TypeToken<List<com.caldario.epaper.modules.epaper.bean.Module>> {

    final MyWorkFragment fragment;

    ModuleListType(MyWorkFragment fragment) {
        this.fragment = fragment;
    }

}
