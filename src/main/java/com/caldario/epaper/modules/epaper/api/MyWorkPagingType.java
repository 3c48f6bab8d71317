/*
 * Gson type token for a BasePaging of MyWork, used by getPagedWorks to parse its reply.
 */
package com.caldario.epaper.modules.epaper.api;

import com.caldario.epaper.modules.epaper.bean.BasePaging;
import com.caldario.epaper.modules.me.bean.MyWork;
import com.google.gson.reflect.TypeToken;

final class MyWorkPagingType extends TypeToken<BasePaging<MyWork>> {}
