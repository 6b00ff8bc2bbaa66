/*
 * Captures the generic type List<PageConfigBean> so that Gson can deserialize the list.
 */
package com.ch999.jiujibase.request

import com.ch999.jiujibase.model.PageConfigBean
import com.google.gson.reflect.TypeToken

class PageConfigListType : TypeToken<List<PageConfigBean>>()
