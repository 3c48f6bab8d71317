/*
 * Subclasses Gson's TypeToken so the generic type List<Module> stays available at runtime when a
 * JSON module list is parsed.
 */
package com.caldario.epaper.modules.me.ui;

import com.caldario.epaper.modules.epaper.bean.Module;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class ModuleListTypeToken extends TypeToken<List<Module>> {

	final MyWorkFragment fragment;

	ModuleListTypeToken(MyWorkFragment fragment) {
		this.fragment = fragment;
	}
}
