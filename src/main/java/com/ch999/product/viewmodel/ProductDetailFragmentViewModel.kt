/*
 * Holds the product detail page's LiveData and starts its requests through one ProductDetailModel.
 * loadDetail records ppid and fires three requests, each with its own callback that fills a
 * matching LiveData. handleDetailNoCache accepts an uncached answer only for the ppid asked for
 * last. buy sends both cart and direct purchases into stringObserver with a type of 1 or 2, and
 * collect fills booleanPair. Private streams are exposed through getter functions only.
 */
package com.ch999.product.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ch999.jiujibase.data.BaseObserverData
import com.ch999.jiujibase.data.ProductSkusBean
import com.ch999.jiujibase.request.CouponApi
import com.ch999.jiujibase.util.ObjectCallback
import com.ch999.product.data.DetailNoCacheEntity
import com.ch999.product.data.DetailStaticEntity
import com.ch999.product.data.ProCityDetailEntity
import com.ch999.product.data.ProDetailGiftStock
import com.ch999.product.data.ProductCollectResultBean
import com.ch999.product.data.ProductDetailDetailEntity
import com.ch999.product.data.ProductLiveAddress
import com.ch999.product.data.PromotionCouponBean
import com.ch999.product.model.ProductDetailModel
import com.scorpio.baselib.http.callback.LoadingHandler
import okhttp3.Call

/**
 * The detail page's data: each request of ProductDetailModel answers into one of these live data
 * through the callbacks of this package.
 */
class ProductDetailFragmentViewModel : ViewModel() {
    private val model = ProductDetailModel()

    /** Cached answers are shown until the network's come, unless the page turns this off. */
    var cacheEnabled: Boolean = true

    /**
     * The static detail; the page reads name and market price from it.
     */
    val detailStaticData = MutableLiveData<BaseObserverData<DetailStaticEntity>>()
    val cityDetailData = MutableLiveData<BaseObserverData<ProCityDetailEntity>>()
    val guessYouLikeData = MutableLiveData<ProCityDetailEntity.GuessYouLike?>()
    val liveAddressData = MutableLiveData<BaseObserverData<ProductLiveAddress>>()
    val productSkusData = MutableLiveData<BaseObserverData<List<ProductSkusBean?>>>()
    val promotionCouponData = MutableLiveData<Result<List<PromotionCouponBean>>>()
    val giftStockData = MutableLiveData<Result<MutableList<ProDetailGiftStock>>>()
    private val detailNoCache = MutableLiveData<BaseObserverData<DetailNoCacheEntity>>()
    private val productDetail = MutableLiveData<ProductDetailDetailEntity>()
    private val stringObserver = MutableLiveData<BaseObserverData<String?>>()
    private val secondaryStringObserver = MutableLiveData<BaseObserverData<String?>>()
    private val intResult = MutableLiveData<Result<Int>>()
    private val booleanPair = MutableLiveData<Result<Pair<Int, Boolean>>>()
    private val couponReceive = MutableLiveData<Result<PromotionCouponBean.CouponListEntity>>()

    /** The ppid whose uncached detail was asked for last; an older answer is dropped. */
    var ppid: String? = null
        private set

    fun shouldUseCache(): Boolean = cacheEnabled
    fun detailNoCacheLiveData() = detailNoCache
    fun productDetailLiveData() = productDetail
    fun stringObserverData() = stringObserver
    fun secondaryStringObserverData() = secondaryStringObserver
    fun intResultLiveData() = intResult
    fun booleanPairLiveData() = booleanPair
    fun couponReceiveLiveData() = couponReceive

    /**
     * For example, loadDetail for 100 and then for 200: a late answer with id 100 no longer equals
     * ppid 200 and is dropped. A cached answer is marked as local. A network answer is also
     * stamped with the current time.
     */
    fun handleDetailNoCache(id: String?, entity: DetailNoCacheEntity, isCache: Boolean) {
        if (id != ppid) return
        entity.isLocalCache = isCache
        if (!isCache) entity.localRetrieveTime = System.currentTimeMillis()
        detailNoCache.value = BaseObserverData.obtainSuccData(entity, isCache)
    }

    /** Loads the static, uncached and city parts of the detail of a ppid. */
    fun loadDetail(context: Context, ppid: String, cityId: Int, addressId: String?, loading: LoadingHandler) {
        // Set before the requests, so handleDetailNoCache compares answers against this call.
        this.ppid = ppid
        // No request waits for another, so the page handles the three answers in whatever order
        // they arrive.
        model.fetchDetailStatic(context, ppid, null, ProductDetailStaticCallback(context, this, loading))
        model.fetchDetailNoCache(context, ppid, cityId, addressId, null, null, null,
            DetailNoCacheCallback(context, this, ppid, loading))
        model.fetchCityDetail(context, ppid, null, null, cityId, addressId, CityDetailCallback(context, this, loading))
    }

    /** Puts count of ppid into the cart (type 1), or buys it at once (type 2), with or without trade-in. */
    fun buy(context: Context, ppid: String, count: Int, gift: String?, direct: Boolean, loading: LoadingHandler?, selectRecover: Boolean? = null) {
        // Type 1 for the cart, 2 for direct; the page opens the confirm-order page on a type 2
        // success.
        val callback = StringObserverCallback(context, this, ppid, if (direct) 2 else 1, loading)
        if (direct) {
            // Only the direct buy takes selectRecover.
            model.buyDirect(context, ppid, null, null, null, count, gift, null, selectRecover, null, 0, null, null, null, callback)
        } else {
            model.buy(context, ppid, null, null, null, count, gift, null, 0, null, null, callback)
        }
    }

    fun collect(context: Context, ppid: String, loading: LoadingHandler?) {
        model.collectGoods(context, ppid, object : ObjectCallback<ProductCollectResultBean>(context, loading) {
            override fun onSucc(response: Any, extra: String?, extraMsg: String?, id: Int) {
                // In this answer first is always 1, and second is the collect state returned.
                booleanPair.value = Result.success(Pair(1, (response as ProductCollectResultBean).isCollect))
            }

            override fun onError(call: Call, e: Exception, id: Int) {
                booleanPair.value = Result.failure(e)
            }
        })
    }

    fun fetchPromotionCoupons(context: Context, promotionIds: String) {
        // promotionIds is a comma-joined list of promotion ids.
        model.fetchPromotionCoupons(context, "v1", promotionIds, PromotionCouponListCallback(context, this))
    }

    /** Receives a promotion's coupon: the server's coupon exchange hands out its code. */
    fun receiveCoupon(context: Context, coupon: PromotionCouponBean.CouponListEntity, loading: LoadingHandler?) {
        CouponApi().exchangeCoupon(context, coupon.id.orEmpty(), "productDetail", CouponReceiveCallback(context, this, coupon, loading))
    }
}
