/*
 * Captures BasePaging<EpaperInfo> as a runtime Type so Gson can build the generic paging wrapper.
 */
package com.caldario.epaper.modules.epaper.api;

import com.caldario.epaper.modules.epaper.bean.BasePaging;
import com.caldario.epaper.modules.epaper.bean.EpaperInfo;
import com.google.gson.reflect.TypeToken;

final class EpaperInfoPagingTypeToken extends TypeToken<BasePaging<EpaperInfo>> {
}
