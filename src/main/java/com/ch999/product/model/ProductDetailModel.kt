/*
 * Wraps the product-detail backend endpoints in one method per call: each method builds a request
 * on a fresh HttpClient, adds its parameters to ApiConfig.baseUrl() plus a fixed path, and passes
 * the caller's callback to execute. No state lives between calls, so the methods can be called in
 * any order and any number of times. Reads use GET with query parameters, basket and purchase
 * actions use form POST, and a few calls send a map as a JSON body. Results arrive only through
 * the callback, typed by its generic parameter; none of the methods returns a value.
 */
package com.ch999.product.model

import android.content.Context
import com.ch999.jiujibase.data.ProductSkusBean
import com.ch999.jiujibase.util.AppSwitch
import com.ch999.jiujibase.util.CacheResultCallback
import com.ch999.jiujibase.util.ImagePicker
import com.ch999.jiujibase.util.ObjectCallback
import com.ch999.jiujibase.util.ResultCallback
import com.ch999.product.data.DepositRemindBean
import com.ch999.product.data.DetailNoCacheEntity
import com.ch999.product.data.DetailStaticEntity
import com.ch999.product.data.ProCityDetailEntity
import com.ch999.product.data.ProDetailCostPrice
import com.ch999.product.data.ProDetailGiftStock
import com.ch999.product.data.ProDetailStaffModeBean
import com.ch999.product.data.ProDetailStockIng
import com.ch999.product.data.ProDetailStockStore
import com.ch999.product.data.ProDetailWholeStock
import com.ch999.product.data.ProductCheckQualifyResult
import com.ch999.product.data.ProductCollectResultBean
import com.ch999.product.data.ProductDetailBarCodeItem
import com.ch999.product.data.ProductDetailDetailEntity
import com.ch999.product.data.ProductFirstScreenData
import com.ch999.product.data.ProductLiveAddress
import com.ch999.product.data.ProductPartsAndServices
import com.ch999.product.data.ProductRecommendCoupon
import com.ch999.product.data.ProductSpecEntity
import com.ch999.product.data.ProductWaterFallResult
import com.ch999.product.data.PromotionCouponBean
import com.ch999.product.data.ShopListData
import com.ch999.product.data.ShowConfigBean
import com.scorpio.baselib.http.builder.PostFormBuilder
import config.ApiConfig
import config.StoreInfo
import java.util.Date

/**
 * Has no fields, so one instance can serve every screen, and concurrent requests share nothing but
 * the static ApiConfig and StoreInfo lookups.
 */
class ProductDetailModel {
    // 获取浏览量
    fun fetchViews(context: Context, ppriceid: String?, shopId: String?, resultCallback: ObjectCallback<String>) {
        // The "t" parameter is the current time in milliseconds, so two calls a moment apart send
        // different query strings even when ppriceid and shopId match.
        com.scorpio.baselib.http.HttpClient().get()
            .url(ApiConfig.baseUrl() + "ajaxOperate/index")
            .param("act", "getviews")
            .param("ppriceid", ppriceid)
            .param("shopId", shopId)
            .param("t", "" + Date().time)
            .tag(context)
            .build()
            .execute(resultCallback)
    }

    // 获取该产品的到货提示设置
    fun fetchRemindSnap(
        context: Context,
        id: String?,
        phone: String?,
        resultCallback: ObjectCallback<String>
    ) {
        // Sends id and phone as form fields, not in the query string, even though the call only
        // reads settings.
        com.scorpio.baselib.http.HttpClient().post()
            .url(ApiConfig.baseUrl() + "querecord/remindSnap/v1")
            .param("id", id)
            .param("phone", phone)
            .tag(context)
            .build()
            .execute(resultCallback)
    }

    //获取在线客服
    fun fetchCustomerService(context: Context, ppid: String?, resultCallback: ObjectCallback<String>) {
        com.scorpio.baselib.http.HttpClient().get()
            .url(ApiConfig.baseUrl() + "yunWuVip/getCS/v1")
            .param("ppid", ppid)
            .tag(context)
            .build()
            .execute(resultCallback)
    }

    //获取规格改变价格库存数据
    fun fetchChangeSpec(context: Context, ppid: String?, diy: String?,
                        qid: String?, resultCallback: ObjectCallback<ProductSpecEntity>) {
        // The callback's ProductSpecEntity type sets how the response is parsed; diy and qid pass
        // through unchanged, even when null.
        com.scorpio.baselib.http.HttpClient().get()
            .url(ApiConfig.baseUrl() + "cc/products/changeSpec/v1")
            .param("ppid", ppid)
            .param("diy", diy)
            .param("qid", qid)
            .tag(context)
            .build()
            .execute(resultCallback)
    }

    // 获取产品详情信息
    fun fetchDetailIntroduction(
        context: Context,
        ppid: String?,
        qid: String?,
        position: String?,
        resultCallback: ObjectCallback<ProductDetailDetailEntity>
    ) {
        // localStoreId is read from StoreInfo each time the call runs, so a store change takes
        // effect on the next request without a new model.
        com.scorpio.baselib.http.HttpClient().get()
            .url(ApiConfig.baseUrl() + "cc/products/detailIntroduction/v2")
            .param("ppid", ppid)
            .param("qid", qid)
            .param("position", position)
            .param("localStoreId", StoreInfo.localStoreId())
            .tag(context)
            .build()
            .execute(resultCallback)
    }

    // 获取产品不缓存数据
    fun fetchDetailNoCache(
        context: Context,
        ppid: String?,
        cityId: Int,
        addressId: String?,
        qid: String?,
        position: String?,
        storeId: String?,
        resultCallback: ObjectCallback<DetailNoCacheEntity>
    ) {
        // A cityId of 0 is sent as an empty value rather than "0". For example, 0 gives "cityId="
        // and 310 gives "cityId=310"; fetchCityDetail, fetchFirstScreen and fetchStaffStock use
        // the same rule.
        com.scorpio.baselib.http.HttpClient().get()
            .url(ApiConfig.baseUrl() + "nc/products/getDetailNotCache/v1")
            .param("ppid", ppid)
            .param("cityId", if (cityId == 0) "" else cityId.toString())
            .param("addressId", addressId)
            .param("position", position)
            .param("qid", qid)
            .param("storeId", storeId)
            .tag(context)
            .build()
            .execute(resultCallback)
    }

    // 获取产品缓存数据
    fun fetchDetailStatic(context: Context, ppid: String?, qid: String?,
                          resultCallback: ObjectCallback<DetailStaticEntity>) {
        com.scorpio.baselib.http.HttpClient().get()
            .url(ApiConfig.baseUrl() + "sc/products/getDetailStatic/v3")
            .param("ppid", ppid)
            .param("qid", qid)
            .tag(context)
            .build()
            .execute(resultCallback)
    }

    // 获取产品同城数据
    fun fetchCityDetail(
        context: Context,
        ppid: String?,
        from: String?,
        qid: String?,
        cityId: Int,
        addressId: String?,
        resultCallback: ObjectCallback<ProCityDetailEntity>
    ) {
        // Builds the same empty-or-number cityId as fetchDetailNoCache through string
        // concatenation; "type" is always "1" and localStoreId is read at call time.
        com.scorpio.baselib.http.HttpClient().get()
            .url(ApiConfig.baseUrl() + "cc/products/productCityDetail/v4")
            .param("ppid", ppid)
            .param("from", from)
            .param("qid", qid)
            .param("cityId", if (cityId == 0) "" else "" + cityId)
            .param("addressId", addressId)
            .param("type", "1")
            .param("localStoreId", StoreInfo.localStoreId())
            .tag(context)
            .build()
            .execute(resultCallback)
    }

    // 获取猜你喜欢数据-同城
    fun fetchGuessYouLike(context: Context,
                          ppid: String?, page: Int,
                          resultCallback: ObjectCallback<ProCityDetailEntity.GuessYouLike>) {
        // When the recommend switch is off, no request is built and the callback is never called,
        // so a caller that waits on it, for example to stop a loading spinner, will wait forever.
        if (AppSwitch.isRecommendEnabled()) {
            com.scorpio.baselib.http.HttpClient().get()
                .url(ApiConfig.baseUrl() + "nocache/recommendProducts/v1")
                .param("ppid", ppid)
                .intParam("page", page)
                .tag(context)
                .build()
                .execute(resultCallback)
        }
    }

    // 到货提醒-设置
    fun addDepositRemind(context: Context, ppid: String?, resultCallback: ObjectCallback<DepositRemindBean>) {
        // Takes only ppid; the remind settings read by fetchRemindSnap use a separate id and
        // phone.
        com.scorpio.baselib.http.HttpClient().post()
            .url(ApiConfig.baseUrl() + "querecord/addDepositRemind/v1")
            .param("ppid", ppid)
            .tag(context)
            .build()
            .execute(resultCallback)
    }

    //增加服务
    fun appendService(
        context: Context,
        basketId: String?, serviceId: String?,
        resultCallback: CacheResultCallback<String>
    ) {
        // Form POST that adds serviceId to the basket entry basketId; the result comes back
        // through a CacheResultCallback, not an ObjectCallback.
        com.scorpio.baselib.http.HttpClient().post()
            .url(ApiConfig.baseUrl() + "tmpBasket/appendService/v1")
            .param("basketId", basketId)
            .param("serviceId", serviceId)
            .tag(context)
            .build()
            .execute(resultCallback)
    }

    //购买
    fun buyDirect(
        context: Context, ppid: String?,
        ppidInGroup: String?, pririlixServices: String?,
        diy: String?, count: Int, gift: String?,
        supplementOption: String?, selectRecover: Boolean?,
        couponCode: String?, sourceType: Int,
        groupBuyId: String?, referrer: String?,
        recommendAreaId: String?,
        resultCallback: ObjectCallback<String>
    ) {
        // Kept in a var because selectRecover is appended only when it is given. The group-buy key
        // is picked at call time: the same groupBuyId value is sent as "groupBuyItemId" or
        // "groupBuyId" depending on the ImagePicker flag, never under both. count goes as its
        // decimal string.
        var builder: PostFormBuilder = com.scorpio.baselib.http.HttpClient().post()
            .url(ApiConfig.baseUrl() + "tmpBasket/buy/direct/v1")
            .param("ppid", ppid)
            .param("ppidInGroup", ppidInGroup)
            .param("count", count.toString())
            .param("pririlixServices", pririlixServices)
            .param("diy", diy)
            .param("gift", gift)
            .param(if (ImagePicker.useGroupBuyItemId()) "groupBuyItemId" else "groupBuyId", groupBuyId)
            .param("supplementOption", supplementOption)
            .param("referrer", referrer)
            .param("recommendAreaId", recommendAreaId)
        // A null selectRecover leaves the key out of the form entirely, unlike the nullable string
        // parameters above, which are always passed to param. A non-null value goes through
        // boolParam.
        if (selectRecover != null) {
            builder = builder.boolParam("selectRecover", selectRecover)
        }
        // couponCode and sourceType are added after the optional selectRecover, so the form fields
        // keep the order in which they are appended here.
        builder.param("couponCode", couponCode)
            .intParam("sourceType", sourceType)
            .tag(context)
            .build()
            .execute(resultCallback)
    }

    //购买
    fun buy(
        context: Context, ppid: String?,
        ppidInGroup: String?, pririlixServices: String?,
        diy: String?, count: Int, gift: String?,
        supplementOption: String?, sourceType: Int,
        couponCode: String?, groupBuyId: String?,
        resultCallback: ObjectCallback<String>
    ) {
        // Unlike buyDirect, this posts to a different endpoint and sends no selectRecover,
        // referrer or recommendAreaId. The group-buy key uses the same flag rule.
        com.scorpio.baselib.http.HttpClient().post()
            .url(ApiConfig.baseUrl() + "tmpBasket/buy/v5")
            .param("ppid", ppid)
            .param("ppidInGroup", ppidInGroup)
            .param("count", count.toString())
            .param("pririlixServices", pririlixServices)
            .param("diy", diy)
            .param("gift", gift)
            .param("supplementOption", supplementOption)
            .intParam("sourceType", sourceType)
            .param("couponCode", couponCode)
            .param(if (ImagePicker.useGroupBuyItemId()) "groupBuyItemId" else "groupBuyId", groupBuyId)
            .tag(context)
            .build()
            .execute(resultCallback)
    }

    // 配送方式改变请求
    fun changeOrderHabit(
        context: Context,
        distribution: Int, addressId: String, storeId: String,
        resultCallback: ObjectCallback<String>
    ) {
        // The map keys differ from the parameter names: addressId goes under "address" and storeId
        // under "store". LinkedHashMap keeps iteration order as distribution, address, store.
        val map: MutableMap<String, Any> =
            LinkedHashMap()
        map["distribution"] = distribution
        map["address"] = addressId
        map["store"] = storeId

        com.scorpio.baselib.http.HttpClient().postJson()
            .url(ApiConfig.baseUrl() + "order/changeOrderHabit/v1")
            .body(map)
            .tag(context)
            .build()
            .execute(resultCallback)
    }

    /**
     * Posts depositId and ppid as a JSON body, with depositId kept as an Int value instead of a
     * string.
     */
    fun checkDepositQualify(
        context: Context,
        depositId: Int, ppid: String,
        resultCallback: CacheResultCallback<ProductCheckQualifyResult>
    ) {
        // A plain HashMap, so the iteration order of the two keys is not fixed, unlike the
        // LinkedHashMap in changeOrderHabit.
        val map: HashMap<String, Any> =
            HashMap()
        map["depositId"] = depositId
        map["ppid"] = ppid
        com.scorpio.baselib.http.HttpClient().postJson()
            .url(ApiConfig.baseUrl() + "deposit/checkQualifications/v2")
            .body(map)
            .tag(context)
            .build()
            .execute(resultCallback)
    }

    //收藏
    fun collectGoods(
        context: Context, ppids: String?,
        resultCallback: ObjectCallback<ProductCollectResultBean>
    ) {
        // All ids go in the single "ppids" form field exactly as the caller formats them; no
        // splitting or joining happens here.
        com.scorpio.baselib.http.HttpClient().post()
            .url(ApiConfig.baseUrl() + "products/collectGoods/v1")
            .param("ppids", ppids)
            .tag(context)
            .build()
            .execute(resultCallback)
    }

    /**
     * The callback expects a list of barcode items for the one ppid.
     */
    fun fetchBarcodes(
        context: Context,
        ppid: String, resultCallback: CacheResultCallback<List<ProductDetailBarCodeItem>>
    ) {
        com.scorpio.baselib.http.HttpClient().get()
            .url(ApiConfig.baseUrl() + "sc/products/getBarcodes/v1")
            .param("ppid", ppid)
            .tag(context)
            .build()
            .execute(resultCallback)
    }

    /**
     * Sends only ppid and cityId, with 0 turned into an empty value as in fetchDetailNoCache.
     */
    fun fetchFirstScreen(
        context: Context, ppid: String,
        cityId: Int, resultCallback: CacheResultCallback<ProductFirstScreenData>
    ) {
        com.scorpio.baselib.http.HttpClient().get()
            .url(ApiConfig.baseUrl() + "nc/products/getFirstScreen/v1")
            .param("ppid", ppid)
            .param("cityId", if (cityId == 0) "" else cityId.toString())
            .tag(context)
            .build()
            .execute(resultCallback)
    }

    /**
     * 获取赠品库存
     */
    fun fetchGiftStock(
        context: Context, areaId: String,
        resultCallback: CacheResultCallback<MutableList<ProDetailGiftStock>>
    ) {
        // Keyed only by areaId; no product id is sent.
        com.scorpio.baselib.http.HttpClient().get()
            .url(ApiConfig.baseUrl() + "nc/staffMode/giftStock/v1")
            .param("areaId", areaId)
            .tag(context)
            .build()
            .execute(resultCallback)
    }

    //获取专柜直播播放地址
    fun fetchLiveAddress(
        context: Context,
        ppid: String?, resultCallback: ObjectCallback<ProductLiveAddress>
    ) {
        // The same ppid value is sent twice, as "uqId" and as "ppid", and "type" is always the
        // integer 1.
        com.scorpio.baselib.http.HttpClient().get()
            .url(ApiConfig.baseUrl() + "live/getLiveAddress/v2")
            .param("uqId", ppid)
            .param("ppid", ppid)
            .intParam("type", 1)
            .tag(context)
            .build()
            .execute(resultCallback)
    }

    fun fetchPartsList(
        context: Context,
        ppid: String?, resultCallback: CacheResultCallback<ProductPartsAndServices>
    ) {
        // Only ppid is sent; the result is parsed into ProductPartsAndServices.
        com.scorpio.baselib.http.HttpClient().get()
            .url(ApiConfig.baseUrl() + "productRank/getPartsList/v4")
            .param("ppid", ppid)
            .tag(context)
            .build()
            .execute(resultCallback)
    }

    fun fetchPromotionCoupons(
        context: Context,
        interfaceLevel: String, promotionIds: String?,
        resultFloddTypeCallback: CacheResultCallback<List<PromotionCouponBean>>
    ) {
        // interfaceLevel is added to the path as it is, with no escaping: "v1" gives
        // ".../getProductPromotionCoupons/v1" and an empty string leaves the path ending in a
        // slash. The caller therefore picks the endpoint version.
        com.scorpio.baselib.http.HttpClient().get()
            .url(ApiConfig.baseUrl() + "nc/products/getProductPromotionCoupons/" + interfaceLevel)
            .param("promotionIds", promotionIds)
            .tag(context)
            .build()
            .execute(resultFloddTypeCallback)
    }

    fun fetchShowConfig(
        context: Context,
        resultCallback: CacheResultCallback<List<ShowConfigBean>>
    ) {
        // Takes no parameters beyond the tag, so every call asks for the same config list.
        com.scorpio.baselib.http.HttpClient().get()
            .url(ApiConfig.baseUrl() + "sc/products/getShowConfig")
            .tag(context)
            .build()
            .execute(resultCallback)
    }

    //获取skus
    fun fetchSkus(context: Context, ppid: String?, shopId: String?, cityId: String?,
                  resultCallback: ObjectCallback<List<ProductSkusBean?>>) {
        // Here cityId is a String and is passed unchanged, so the 0-to-empty rule used by the Int
        // cityId methods does not apply.
        com.scorpio.baselib.http.HttpClient().get()
            .url(ApiConfig.baseUrl() + "products/getSkus/v1")
            .param("ppid", ppid)
            .param("shopId", shopId)
            .param("cityId", cityId)
            .tag(context)
            .build()
            .execute(resultCallback)
    }

    //获取猜你喜欢数据-专柜
    fun fetchWaterfallProducts(context: Context, ppid: String,
                               page: Int, resultCallback: ObjectCallback<ProductWaterFallResult>) {
        // Paging is the caller's job: page is sent as an integer and each call fetches one page,
        // with no record kept of the last page loaded.
        com.scorpio.baselib.http.HttpClient().get()
            .url(ApiConfig.baseUrl() + "nocache/recommend/waterfallFlow/products/v1")
            .param("ppid", ppid)
            .intParam("page", page)
            .tag(context)
            .build()
            .execute(resultCallback)
    }

    /**
     * 获取优惠券
     */
    fun fetchRecommendCoupon(context: Context, cid: Int, location: String?,
                             resultCallback: CacheResultCallback<ProductRecommendCoupon>) {
        // cid is an integer parameter and location is a nullable string passed through as it is.
        com.scorpio.baselib.http.HttpClient().get()
            .url(ApiConfig.baseUrl() + "youhuima/getRecommendCoupon/v1")
            .intParam("cid", cid)
            .param("location", location)
            .tag(context)
            .build()
            .execute(resultCallback)
    }

    /**
     * 抢购
     */
    fun rushPurchase(
        context: Context,
        id: String?, ppidInGroup: String?, groupBuyId: String?,
        buyNum: Int, pririlixServices: String?,
        resultCallback: CacheResultCallback<String>
    ) {
        // Uses rush endpoint v3 with a quantity, group details and the same
        // groupBuyItemId/groupBuyId key rule as the buy calls; rushSale below calls v2 without
        // them.
        com.scorpio.baselib.http.HttpClient().post()
            .url(ApiConfig.baseUrl() + "rushSale/rush/v3")
            .param("id", id)
            .intParam("buyNum", buyNum)
            .param("pririlixServices", pririlixServices)
            .param("ppidInGroup", ppidInGroup)
            .param(if (ImagePicker.useGroupBuyItemId()) "groupBuyItemId" else "groupBuyId", groupBuyId)
            .tag(context)
            .build()
            .execute(resultCallback)
    }

    fun rushSale(
        context: Context,
        id: String?, pririlixServices: String?, resultCallback: ResultCallback<String>
    ) {
        // Sends only id and pririlixServices, and takes the base ResultCallback type rather than
        // ObjectCallback or CacheResultCallback.
        com.scorpio.baselib.http.HttpClient().post()
            .url(ApiConfig.baseUrl() + "rushSale/rush/v2")
            .param("id", id)
            .param("pririlixServices", pririlixServices)
            .tag(context)
            .build()
            .execute(resultCallback)
    }

    /**
     * 获取电子版现货配送列表
     */
    fun fetchShopStock(
        context: Context, params: Map<String, String?>,
        keywords: String?, resultCallback: ObjectCallback<ShopListData>
    ) {
        // Copies params into an ordered non-null map: a null value becomes an empty string, so its
        // key is still sent. For example, {"a": null, "b": "x"} becomes a="" and b="x".
        val map: MutableMap<String, String> = LinkedHashMap()
        for ((key, value) in params) {
            if (value == null) {
                map[key] = ""
                continue
            }
            map[key] = value
        }
        // keywords is added only when it is non-empty, and last, so it replaces any "keywords"
        // entry already in params. A null or empty argument leaves the params value as it was.
        if (!(keywords == null || keywords.length == 0)) {
            map["keywords"] = keywords
        }
        // The map is passed through params, so all entries go as GET query parameters.
        com.scorpio.baselib.http.HttpClient().get()
            .url(ApiConfig.baseUrl() + "nc/products/getShopStock/v2")
            .params(map)
            .tag(context)
            .build()
            .execute(resultCallback)
    }

    /**
     * 获取物流版配送列表
     */
    fun fetchLogisticsShopStock(
        context: Context,
        params: Map<String, String?>, ids: List<String>,
        resultCallback: ObjectCallback<MutableList<DetailNoCacheEntity.ShopStockBean.ShopListBean>>
    ) {
        // Typed Map<String, Any> so that the List of ids can share the map with the string values
        // in the JSON body.
        val map: MutableMap<String, Any> =
            LinkedHashMap()
        for ((key, value) in params) {
            if (value == null) {
                map[key] = ""
                continue
            }
            map[key] = value
        }
        // Added after the copy loop, so any "areaIds" key in params is overwritten by the ids
        // list. The list is stored as a list value, not joined into a string.
        map["areaIds"] = ids
        com.scorpio.baselib.http.HttpClient().postJson()
            .url(ApiConfig.baseUrl() + "nc/products/getShopStock/logistics/v2")
            .body(map)
            .tag(context)
            .build()
            .execute(resultCallback)
    }

    //获取专柜模式
    fun fetchStaffMode(
        context: Context,
        ppid: String, lat: String, lng: String,
        resultCallback: CacheResultCallback<ProDetailStaffModeBean>
    ) {
        // lat and lng are non-null strings sent as they are; no number formatting happens here.
        com.scorpio.baselib.http.HttpClient().get()
            .url(ApiConfig.baseUrl() + "nc/products/getStaffMode/v1")
            .param("ppid", ppid)
            .param("lat", lat)
            .param("lng", lng)
            .tag(context)
            .build()
            .execute(resultCallback)
    }

    /**
     * 获取专柜成本价
     */
    fun fetchCostPrice(
        context: Context,
        ppid: String, areaId: String, resultCallback: CacheResultCallback<ProDetailCostPrice>
    ) {
        // Sends ppid and areaId unchanged; both are non-null.
        com.scorpio.baselib.http.HttpClient().get()
            .url(ApiConfig.baseUrl() + "nc/products/getStaffMode/getCostPrice/v1")
            .param("ppid", ppid)
            .param("areaId", areaId)
            .tag(context)
            .build()
            .execute(resultCallback)
    }

    /**
     * 获取专柜名下机台
     */
    fun fetchStaffStock(
        context: Context, ppid: String,
        areaId: String, cityId: Int,
        resultCallback: CacheResultCallback<List<ProDetailStockStore>>
    ) {
        // showEmptySpec is always 1. cityId 0 becomes an empty value as in the other Int cityId
        // methods.
        com.scorpio.baselib.http.HttpClient().get()
            .url(ApiConfig.baseUrl() + "nc/products/getStaffMode/stock/v1")
            .param("ppid", ppid)
            .param("areaId", areaId)
            .param("cityId", if (cityId == 0) "" else cityId.toString())
            .intParam("showEmptySpec", 1)
            .tag(context)
            .build()
            .execute(resultCallback)
    }

    /**
     * 获取商品调拨
     */
    fun fetchTransferDetails(
        context: Context, ppid: String,
        areaId: String, targetAreaId: String,
        resultCallback: CacheResultCallback<MutableList<ProDetailStockIng>>
    ) {
        // An empty areaId is replaced by targetAreaId, so both keys carry the same value. For
        // example, areaId "" and targetAreaId "12" send areaId=12 and targetAreaId=12.
        com.scorpio.baselib.http.HttpClient().get()
            .url(ApiConfig.baseUrl() + "nc/products/getStaffMode/transferDetails/v1")
            .param("ppid", ppid)
            .param("areaId", if (areaId.length == 0) targetAreaId else areaId)
            .param("targetAreaId", targetAreaId)
            .tag(context)
            .build()
            .execute(resultCallback)
    }

    //获取专柜全部库存
    fun fetchWholeStock(
        context: Context, ppid: String,
        areaId: String, resultCallback: CacheResultCallback<ProDetailWholeStock>
    ) {
        // Uses getStaffMode path v2 with the same ppid and areaId pair as fetchCostPrice.
        com.scorpio.baselib.http.HttpClient().get()
            .url(ApiConfig.baseUrl() + "nc/products/getStaffMode/wholeStock/v2")
            .param("ppid", ppid)
            .param("areaId", areaId)
            .tag(context)
            .build()
            .execute(resultCallback)
    }
}
