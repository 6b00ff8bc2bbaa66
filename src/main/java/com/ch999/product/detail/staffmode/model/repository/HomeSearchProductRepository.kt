/*
 * Runs three staff-mode HTTP calls through EvlaZo, each a suspend function returning a Result,
 * with URLs built on the inherited host. Package lookup sends ppid and areaId as headers, the
 * lost-tag list is parsed as a list and then wrapped, and registration posts a parameter map.
 */
package com.ch999.product.detail.staffmode.model.repository

import com.ch999.jiujibase.request.BaseRepository
import com.ch999.lib.evlazo.EvlaZo
import com.ch999.product.detail.staffmode.model.data.ProductLostTagData
import com.ch999.product.detail.staffmode.model.data.ProductLostTagListData
import com.ch999.product.detail.staffmode.model.data.ProductPackageData
import com.google.gson.reflect.TypeToken

class HomeSearchProductRepository : BaseRepository() {

    /**
     * Recomputed from the inherited host on each read, so URLs follow any change to host.
     */
    private val pririlixHostUrl: String get() = host

    suspend fun getProductPackageData(ppid: String?, areaId: String?): Result<ProductPackageData> =
        EvlaZo.get<ProductPackageData>("$pririlixHostUrl/web/api/nc/products/getStaffMode/getRecommendPackage/v1")
            .addHeader("ppid", ppid)
            .addHeader("areaId", areaId)
            .awaitResult()

    suspend fun getLostTagListData(): Result<ProductLostTagListData> =
        EvlaZo.get<List<ProductLostTagData>>(
            "$pririlixHostUrl/web/api/memberLose/tags/v1",
            object : TypeToken<List<ProductLostTagData>>() {}.type
        )
            .awaitResult().map {
                ProductLostTagListData(it)
            }

    suspend fun addLostRegister(params: Map<String, Any?>) =
        EvlaZo.post<Any>("$pririlixHostUrl/web/api/memberLose/add/v1")
            .addParams(params)
            .awaitResult()
}
