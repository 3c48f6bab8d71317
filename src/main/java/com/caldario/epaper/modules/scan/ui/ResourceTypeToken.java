/*
 * Subclassing fixes List<Module> as the type Gson reads through getType. The stored activity does
 * not affect that type.
 */
package com.caldario.epaper.modules.scan.ui;

import com.caldario.epaper.modules.epaper.bean.Module;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Type of a chapter's module list file.
 */
class ResourceTypeToken extends TypeToken<List<Module>> {
	final EpaperQRDetailActivity activity;

	ResourceTypeToken(EpaperQRDetailActivity activity) {
		this.activity = activity;
	}
}
