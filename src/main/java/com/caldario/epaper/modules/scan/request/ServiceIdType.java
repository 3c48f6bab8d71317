package com.caldario.epaper.modules.scan.request;

import com.caldario.epaper.modules.epaper.bean.EpaperInfo;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * The answer type of getServiceId: the services selling a book.
 */
class ServiceIdType extends TypeToken<List<EpaperInfo.Server>> {
}
