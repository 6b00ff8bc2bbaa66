package com.ch999.product.compare.model.repository

import com.ch999.jiujibase.request.BaseRepository
import com.ch999.lib.evlazo.EvlaZo
import com.ch999.product.compare.model.data.ProductCompareData
import com.ch999.product.compare.model.data.ProductCompareSourceData
import com.google.gson.reflect.TypeToken

/** The compare pages' requests. */
class ProductCompareRepository : BaseRepository() {
    private val compareType = object : TypeToken<List<ProductCompareData>>() {}.type

    /** The report of each second-hand goods id (comma-joined). */
    suspend fun getSecondCompareData(ids: String): Result<List<ProductCompareData>> =
        EvlaZo.get<List<ProductCompareData>>("$host/web/api/secondHand/compare/v1", compareType)
            .addParam("ids", ids)
            .awaitResult()

    /** The generic parameters of the ppids. */
    suspend fun getCompareData(params: Map<String, Any?>): Result<List<ProductCompareData>> =
        EvlaZo.get<List<ProductCompareData>>("$host/web/api/products/compare/v1", compareType)
            .addParams(params)
            .awaitResult()

    /** Other second-hand goods of the category to compare with. */
    suspend fun getCompareSource(cateId: String, salfGoodsCid: String): Result<List<ProductCompareSourceData>> =
        EvlaZo.get<List<ProductCompareSourceData>>("$host/web/api/secondHand/compare/source/v1",
            object : TypeToken<List<ProductCompareSourceData>>() {}.type)
            .addParam("cateId", cateId)
            .addParam("salfGoodsCid", salfGoodsCid)
            .awaitResult()
}
