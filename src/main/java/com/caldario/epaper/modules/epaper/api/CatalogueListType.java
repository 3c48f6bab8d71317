/*
 * Gson type token for a list of CatalogueInfo, used by getCatalogueWithTag.
 */
package com.caldario.epaper.modules.epaper.api;

import com.caldario.epaper.modules.epaper.bean.CatalogueInfo;
import com.google.gson.reflect.TypeToken;

import java.util.List;

final class CatalogueListType extends TypeToken<List<CatalogueInfo>> {}
