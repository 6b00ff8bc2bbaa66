package com.ch999.product.model

import com.ch999.jiujibase.util.CacheResultCallback
import com.ch999.product.data.AdAndRankEntity
import com.scorpio.baselib.http.HttpRequest
import config.ApiConfig

/** The search list's page information that is loaded on demand. */
class PageInfoSearchModel {
    /** The condition levels that the list's level row explains. */
    fun getAdAndRank(callback: CacheResultCallback<AdAndRankEntity>) {
        HttpRequest().get().url(ApiConfig.getApiUrl() + "products/level/v1")
            .build()
            .execute(callback)
    }
}
