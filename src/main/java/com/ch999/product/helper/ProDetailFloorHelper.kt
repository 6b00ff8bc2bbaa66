/*
 * Builds and filters the floor (section) list of a product detail screen and creates a view holder
 * for each floor type. floorKeyMap turns a floor type into a server showConfig key. allFixedFloors
 * and allDynamicFloors are templates, and resetFloors copies them into the mutable fixedFloors and
 * dynamicFloors lists. applyShowConfigs then prunes those lists, and getDisplayFloors joins them
 * in that order, so call resetFloors first or the displayed list is empty. The four
 * get*FloorVisibility methods map each floor type to a (data, visibility) pair built from one
 * response entity, and the Callback passed in is forwarded to most holders.
 */
package com.ch999.product.helper

import android.view.ViewGroup
import android.widget.Space
import com.ch999.jiujibase.util.ImagePicker
import com.ch999.product.adapter.ProductDetailAdapter
import com.ch999.product.adapter.holder.ProDetailActivityHolder
import com.ch999.product.adapter.holder.ProDetailAfterServiceHolder
import com.ch999.product.adapter.holder.ProDetailAskEveryoneHolder
import com.ch999.product.adapter.holder.ProDetailBrandZoneHolder
import com.ch999.product.adapter.holder.ProDetailBriefParamsHolder
import com.ch999.product.adapter.holder.ProDetailChosenHolder
import com.ch999.product.adapter.holder.ProDetailCommentAndAlbumHolder
import com.ch999.product.adapter.holder.ProDetailDeliveryHolder
import com.ch999.product.adapter.holder.ProDetailDownPaymentHolder
import com.ch999.product.adapter.holder.ProDetailImgTxtHolder
import com.ch999.product.adapter.holder.ProDetailInstallmentHolder
import com.ch999.product.adapter.holder.ProDetailKindlyReminderHolder
import com.ch999.product.adapter.holder.ProDetailMainImgBottomAdHolder
import com.ch999.product.adapter.holder.ProDetailMainImgBottomCouponAdHolder
import com.ch999.product.adapter.holder.ProDetailMainImgHolder
import com.ch999.product.adapter.holder.ProDetailMaintainStationHolder
import com.ch999.product.adapter.holder.ProDetailNearbyStoreHolder
import com.ch999.product.adapter.holder.ProDetailParamsDetailHolder
import com.ch999.product.adapter.holder.ProDetailPriceHolder
import com.ch999.product.adapter.holder.ProDetailProNameHolder
import com.ch999.product.adapter.holder.ProDetailProductActionsHolder
import com.ch999.product.adapter.holder.ProDetailPromotionTagsHolder
import com.ch999.product.adapter.holder.ProDetailRankHolder
import com.ch999.product.adapter.holder.ProDetailRecommendAccessoriesHolder
import com.ch999.product.adapter.holder.ProDetailRecommendPkgHolder
import com.ch999.product.adapter.holder.ProDetailSaleProcessHolder
import com.ch999.product.adapter.holder.ProDetailSecondHandHolder
import com.ch999.product.adapter.holder.ProDetailSellPointHolder
import com.ch999.product.adapter.holder.ProDetailSkeletonHolder
import com.ch999.product.adapter.holder.ProDetailSpecsHolder
import com.ch999.product.adapter.holder.ProDetailTradeInExplainHolder
import com.ch999.product.adapter.holder.ProDetailWarrantyHolder
import com.ch999.product.adapter.holder.ProDetailWaterFallHolder
import com.ch999.product.adapter.holder.ProDetailWaterfallHeaderHolder
import com.ch999.product.customize.CustomWebView
import com.ch999.product.data.DetailNoCacheEntity
import com.ch999.product.data.DetailStaticEntity
import com.ch999.product.data.ProActions
import com.ch999.product.data.ProAfterServiceBean
import com.ch999.product.data.ProChosen
import com.ch999.product.data.ProCityDetailEntity
import com.ch999.product.data.ProDelivery
import com.ch999.product.data.ProDetailCouponAdBean
import com.ch999.product.data.ProDetailFloorBean
import com.ch999.product.data.ProDetailFloorType
import com.ch999.product.data.ProDetailIntroductionAIQuestionData
import com.ch999.product.data.ProDetailName
import com.ch999.product.data.ProDetailPriceBean
import com.ch999.product.data.ProDetailPromotions
import com.ch999.product.data.ProDetailRankFloorData
import com.ch999.product.data.ProDetailSellPointFloorData
import com.ch999.product.data.ProDownPayment
import com.ch999.product.data.ProImgTxtBean
import com.ch999.product.data.ProMaintainStationBean
import com.ch999.product.data.ProParamsDetailBean
import com.ch999.product.data.ProRushState
import com.ch999.product.data.ProSaleModel
import com.ch999.product.data.ProSpecInfoData
import com.ch999.product.data.ProWarranty
import com.ch999.product.data.ProductFirstScreenData
import com.ch999.product.data.ShowConfigBean
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 商品详情楼层管理助手。
 *
 * 负责楼层编排：固定楼层、动态楼层、floorKeyMap，以及 showConfig 过滤。
 */
class ProDetailFloorHelper(private val callback: Callback) {

    // ========== 楼层 key 映射 ==========

    val floorKeyMap: Map<Int, String> = mutableMapOf<Int, String>().apply {
        // Several types share one key: delivery and store both use "inventory-information", and
        // params, image-text, after-service and trade-in explain all use "details". One showConfig
        // entry with show == 0 therefore removes that whole group, and the map is exposed
        // read-only through the Map type. Main image, specs, coupon ad, down payment, sale process
        // and skeleton have no entry, so their lookup yields null and filterFloorsByConfig keeps
        // them unless a config entry's key equals null.
        put(ProDetailFloorType.FLOOR_AD.value, "ad-one")
        //价格标签
        put(ProDetailFloorType.FLOOR_PRICE.value, "price-tag")
        //促销标签
        put(ProDetailFloorType.FLOOR_PROMOTION_TAGS.value, "promotional-tag")
        //商品名称
        put(ProDetailFloorType.FLOOR_PRO_NAME.value, "product-name")
        //卖点
        put(ProDetailFloorType.FLOOR_PRO_SELL_POINT.value, "selling-point")
        //排名
        put(ProDetailFloorType.FLOOR_PRO_RANK.value, "leaderboard")
        //小提示
        put(ProDetailFloorType.FLOOR_PRO_KINDLY_REMINDER.value, "kindly-reminder")
        //简要参数
        put(ProDetailFloorType.FLOOR_BRIEF_PARAMS.value, "model-information")
        //商品比较
        put(ProDetailFloorType.FLOOR_PRODUCT_ACTIONS.value, "comparative-information")
        //以旧换新
        put(ProDetailFloorType.FLOOR_ACTIVITY.value, "trade-in")
        //二手
        put(ProDetailFloorType.FLOOR_SEC_HAND.value, "second-hand")
        //分期
        put(ProDetailFloorType.FLOOR_INSTALLMENT.value, "installment")
        // Selected-specification floor, mapped to the "specification" config key.
        put(ProDetailFloorType.FLOOR_CHOSEN.value, "specification")
        //配送
        put(ProDetailFloorType.FLOOR_DELIVERY.value, "inventory-information")
        //门店
        put(ProDetailFloorType.FLOOR_STORE.value, "inventory-information")
        //保障
        put(ProDetailFloorType.FLOOR_WARRANTY.value, "warranty")

        //套装推荐
        put(ProDetailFloorType.FLOOR_RECOMMEND_PKG.value, "package-purchase")
        //评价 晒图
        put(ProDetailFloorType.FLOOR_COMMENT.value, "appraise")
        //问大家
        put(ProDetailFloorType.FLOOR_ASK_EVERYONE.value, "ask-everyone")
        //品牌专区
        put(ProDetailFloorType.FLOOR_BRAND_ZONE.value, "brand")
        //推荐配件
        put(ProDetailFloorType.FLOOR_RECOMMEND_ACCESSORIES.value, "recommended-accessories")
        //参数详情
        put(ProDetailFloorType.FLOOR_PARAMS.value, "details")
        //图文详情
        put(ProDetailFloorType.FLOOR_IMG_TXT.value, "details")
        //服务条款
        put(ProDetailFloorType.FLOOR_AFTER_SERVICE.value, "details")
        //以旧换新说明
        put(ProDetailFloorType.FLOOR_TRADE_IN_EXPLAIN.value, "details")
        //维修站
        put(ProDetailFloorType.FLOOR_MAINTAIN_STATION.value, "repair-site")
        //瀑布流标题
        put(ProDetailFloorType.FLOOR_WATERFALL_TITLE.value, "similar-recommend")
        //瀑布流
        put(ProDetailFloorType.FLOOR_WATERFALL.value, "similar-recommend")
    }

    // ========== 一次性创建挂载在 RecyclerView 的 Holder（保证单例）==========
    private var imgTxtHolder: ProDetailImgTxtHolder? = null
    /**
     * Together with imgTxtHolder, created once and then returned for every request of its view
     * type, so each web-view floor keeps one holder for the life of this helper.
     */
    private var afterServiceHolder: ProDetailAfterServiceHolder? = null

    /**
     * Called by the adapter for each new view type. It returns a fresh holder for most types and
     * the cached holder for FLOOR_IMG_TXT and FLOOR_AFTER_SERVICE. Most holders receive the
     * helper's Callback; the params, image-text, after-service and waterfall holders also receive
     * the adapter's HolderCallback.
     */
    fun createHolder(
        parent: ViewGroup,
        viewType: Int,
        webViewImgTxt: CustomWebView?,
        webViewAfterService: CustomWebView?,
        vHCallback: ProductDetailAdapter.HolderCallback
    ): BaseViewHolder {

        // Both cached holders are built on the first call whatever viewType is asked for, using
        // that call's parent and web views. Web views passed on later calls are not used for these
        // two holders.
        if (imgTxtHolder == null) {
            // Built here rather than in the branch below, so the holder exists before its own view
            // type is first requested.
            imgTxtHolder = ProDetailImgTxtHolder(parent, webViewImgTxt, vHCallback, callback)
        }
        if (afterServiceHolder == null) {
            afterServiceHolder = ProDetailAfterServiceHolder(parent, webViewAfterService, vHCallback)
        }

        // Each branch matches one ProDetailFloorType value. A type added to the enum but not
        // listed here falls through to the empty Space holder at the end.
        return when (viewType) {

            ProDetailFloorType.FLOOR_MAIN_IMG.value ->
                ProDetailMainImgHolder(parent)
            ProDetailFloorType.FLOOR_SPECS.value ->
                ProDetailSpecsHolder(parent, callback)
            ProDetailFloorType.FLOOR_COUPON_AD.value->
                ProDetailMainImgBottomCouponAdHolder(parent, callback)
            ProDetailFloorType.FLOOR_AD.value ->
                ProDetailMainImgBottomAdHolder(parent)
            ProDetailFloorType.FLOOR_PRICE.value->
                ProDetailPriceHolder(parent, callback)
            ProDetailFloorType.FLOOR_PROMOTION_TAGS.value ->
                ProDetailPromotionTagsHolder(parent, callback)
            ProDetailFloorType.FLOOR_PRO_NAME.value ->
                ProDetailProNameHolder(parent)
            ProDetailFloorType.FLOOR_PRO_SELL_POINT.value ->
                ProDetailSellPointHolder(parent, callback)
            ProDetailFloorType.FLOOR_PRO_RANK.value ->
                ProDetailRankHolder(parent, callback)
            ProDetailFloorType.FLOOR_PRO_KINDLY_REMINDER.value ->
                ProDetailKindlyReminderHolder(parent)
            ProDetailFloorType.FLOOR_DOWN_PAYMENT.value ->
                ProDetailDownPaymentHolder(parent)
            ProDetailFloorType.FLOOR_SALE_PROCESS.value ->
                ProDetailSaleProcessHolder(parent)
            ProDetailFloorType.FLOOR_BRIEF_PARAMS.value ->
                ProDetailBriefParamsHolder(parent, callback)
            ProDetailFloorType.FLOOR_PRODUCT_ACTIONS.value ->
                ProDetailProductActionsHolder(parent, callback)
            ProDetailFloorType.FLOOR_ACTIVITY.value ->
                ProDetailActivityHolder(parent)
            ProDetailFloorType.FLOOR_SEC_HAND.value ->
                ProDetailSecondHandHolder(parent)
            ProDetailFloorType.FLOOR_INSTALLMENT.value ->
                ProDetailInstallmentHolder(parent, callback)
            ProDetailFloorType.FLOOR_CHOSEN.value ->
                ProDetailChosenHolder(parent, callback)
            ProDetailFloorType.FLOOR_DELIVERY.value ->
                ProDetailDeliveryHolder(parent, callback)
            ProDetailFloorType.FLOOR_STORE.value ->
                ProDetailNearbyStoreHolder(parent, callback)
            ProDetailFloorType.FLOOR_WARRANTY.value ->
                ProDetailWarrantyHolder(parent, callback)
            // The package holder reports a selection through a lambda. A null goods list is turned
            // into an empty list before reaching onPkgGoodsSelected, so implementers never receive
            // null.
            ProDetailFloorType.FLOOR_RECOMMEND_PKG.value ->
                ProDetailRecommendPkgHolder(parent, { it, groupId, selectedIndex ->
                    callback.onPkgGoodsSelected(it.orEmpty(), groupId, selectedIndex)
                })
            ProDetailFloorType.FLOOR_COMMENT.value ->
                ProDetailCommentAndAlbumHolder(parent, callback)
            ProDetailFloorType.FLOOR_ASK_EVERYONE.value ->
                ProDetailAskEveryoneHolder(parent, callback)
            ProDetailFloorType.FLOOR_BRAND_ZONE.value ->
                ProDetailBrandZoneHolder(parent)
            ProDetailFloorType.FLOOR_RECOMMEND_ACCESSORIES.value ->
                ProDetailRecommendAccessoriesHolder(parent, callback)
            ProDetailFloorType.FLOOR_PARAMS.value ->
                ProDetailParamsDetailHolder(parent, vHCallback)
            // Returns the instance cached above, so every request for this type gets the same
            // holder object.
            ProDetailFloorType.FLOOR_IMG_TXT.value ->
                imgTxtHolder ?: ProDetailImgTxtHolder(parent, webViewImgTxt, vHCallback, callback)
            // Same caching as the image-text branch: the holder created on the first call is
            // returned.
            ProDetailFloorType.FLOOR_AFTER_SERVICE.value ->
                afterServiceHolder ?: ProDetailAfterServiceHolder(parent, webViewAfterService, vHCallback)
            ProDetailFloorType.FLOOR_TRADE_IN_EXPLAIN.value ->
                ProDetailTradeInExplainHolder(parent)
            ProDetailFloorType.FLOOR_MAINTAIN_STATION.value ->
                ProDetailMaintainStationHolder(parent)
            ProDetailFloorType.FLOOR_WATERFALL_TITLE.value ->
                ProDetailWaterfallHeaderHolder(parent)
            ProDetailFloorType.FLOOR_WATERFALL.value ->
                ProDetailWaterFallHolder(parent, callback, vHCallback)
            ProDetailFloorType.FLOOR_SKELETON.value ->
                ProDetailSkeletonHolder(parent)
            else -> {
                // Unknown view types get a Space sized 0 by 0, so the adapter still receives a
                // valid holder that takes up no room.
                val space = Space(parent.context)
                space.layoutParams = ViewGroup.LayoutParams(0, 0)
                BaseViewHolder(space)
            }
        }
    }

    /**
     * 获取静态楼层数据（DetailStaticEntity）
     */
    fun getStaticFloorVisibility(
        sourceOCPage: Boolean,
        isHiddenDelivery: Boolean,
        isHiddenStore: Boolean,
        selectedShopBean: DetailNoCacheEntity.ShopStockBean.ShopListBean?,
        detailStatic: DetailStaticEntity
    ): Map<Int, Pair<Any?, Boolean?>> {
        // The second value of each pair is the visibility flag; null means this method sets no
        // flag for that floor. Fallback empty beans keep the data slot non-null for the store,
        // comment, ask-everyone and brand floors.
        val map = mutableMapOf<Int, Pair<Any?, Boolean?>>()
        // Delivery
        map[ProDetailFloorType.FLOOR_DELIVERY.value] = Pair(null, !isHiddenDelivery)
        // Store
        map[ProDetailFloorType.FLOOR_STORE.value] = Pair(
            selectedShopBean ?: DetailNoCacheEntity.ShopStockBean.ShopListBean(),
            !isHiddenStore
        )
        // Warranty
        val warranty = ProWarranty(detailStatic.maintenanceQuotationBO, null)
        // Warranty visibility comes from ProWarranty.isVisible, derived from
        // maintenanceQuotationBO. Delivery and store above only invert the hide flags passed in,
        // e.g. isHiddenStore = true gives (shop or empty bean, false).
        map[ProDetailFloorType.FLOOR_WARRANTY.value] = Pair(warranty, warranty.isVisible)
        // Comment
        map[ProDetailFloorType.FLOOR_COMMENT.value] = Pair(
            detailStatic.comment ?: DetailStaticEntity.CommentBean(),
            null
        )
        // Ask everyone
        map[ProDetailFloorType.FLOOR_ASK_EVERYONE.value] = Pair(
            detailStatic.askEveryOne ?: DetailStaticEntity.AskEveryOneBean(),
            detailStatic.askEveryOne != null
        )
        // Brand zone - 下单确认页不取品牌数据
        map[ProDetailFloorType.FLOOR_BRAND_ZONE.value] = Pair(
            (if (sourceOCPage) null else detailStatic.monopoly) ?: DetailStaticEntity.MonopolyBean(),
            null
        )
        // Always holds six entries: delivery, store, warranty, comment, ask-everyone and brand
        // zone. Ask-everyone is visible exactly when askEveryOne is non-null, and on the
        // order-confirm source the brand floor always gets an empty MonopolyBean.
        return map
    }

    /**
     * 获取首屏楼层数据（ProductFirstScreenData）
     */
    fun getFirstScreenFloorVisibility(
        firstScreen: ProductFirstScreenData,
        isFormOrderConfirm: Boolean
    ): Map<Int, Pair<Any?, Boolean?>> {
        // Every floor here except AD has a computed flag, built with null-aware comparisons. For
        // example, `x?.isDataEmpty() == false` is true only when x is non-null and has data, so a
        // null specInfo or dynamicAdSlot hides its floor.
        val map = mutableMapOf<Int, Pair<Any?, Boolean?>>()
        // SPECS - 非下单确认页才设置，没有内容时隐藏
        if (!isFormOrderConfirm) {
            // Skipped on the order-confirm page, so the map then has no specs entry at all rather
            // than a false flag.
            map[ProDetailFloorType.FLOOR_SPECS.value] = Pair(
                firstScreen.specInfo,
                firstScreen.specInfo?.isDataEmpty() == false
            )
        }
        // COUPON_AD
        map[ProDetailFloorType.FLOOR_COUPON_AD.value] = Pair(
            firstScreen.dynamicAdSlot,
            firstScreen.dynamicAdSlot?.isDataEmpty() == false
        )
        // AD
        map[ProDetailFloorType.FLOOR_AD.value] = Pair(
            firstScreen.productAd ?: ProCityDetailEntity.ProductAdBean(),
            null
        )
        // PROMOTION_TAGS
        val promotionTags = ProDetailPromotions(
            firstScreen.promotions,
            firstScreen.pointExchangeCoupon
        )
        // Promotion tags combine promotions with pointExchangeCoupon, and the floor is shown only
        // when that combined object reports data.
        map[ProDetailFloorType.FLOOR_PROMOTION_TAGS.value] = Pair(
            promotionTags,
            promotionTags.isDataEmpty() == false
        )
        // PRO_RANK
        val rankHedges = arrayListOf<DetailStaticEntity.HedgeBean>()
        // At most one hedge is built, and only when rank text is non-empty; rank.link is copied
        // as-is and may be null.
        if (!firstScreen.rank?.text.isNullOrEmpty()) {
            val hedge = DetailStaticEntity.HedgeBean()
            hedge.content = firstScreen.rank?.text
            hedge.link = firstScreen.rank?.link
            rankHedges.add(hedge)
        }
        // Hidden if ImagePicker.isRankHidden() is true or no hedge was built, e.g. rank text ""
        // gives an empty list and a false flag.
        map[ProDetailFloorType.FLOOR_PRO_RANK.value] = Pair(
            ProDetailRankFloorData(firstScreen, rankHedges),
            !ImagePicker.isRankHidden() && rankHedges.isNotEmpty()
        )
        // PRO_KINDLY_REMINDER
        map[ProDetailFloorType.FLOOR_PRO_KINDLY_REMINDER.value] = Pair(
            firstScreen.reminder,
            firstScreen.reminder?.isNotEmpty() == true
        )
        // BRIEF_PARAMS
        val briefParams = mutableListOf<DetailStaticEntity.ParamsBean>()
        // Brief params are only gathered for mobile products. Each param must have isDetailShow
        // set and a non-empty imgPath, so three params of which one lacks an image yield two and a
        // visible floor.
        if (firstScreen.isMobile && !firstScreen.params.isNullOrEmpty()) {
            briefParams.addAll(firstScreen.params.filter {
                it.isDetailShow && !it.imgPath.isNullOrEmpty()
            })
        }
        map[ProDetailFloorType.FLOOR_BRIEF_PARAMS.value] = Pair(
            briefParams,
            briefParams.isNotEmpty()
        )
        // ACTIVITY
        val tradeInBean = firstScreen.tradeIn
        // The trade-in activity floor is visible only when its link is non-empty; a null tradeIn
        // gives an empty bean and false.
        map[ProDetailFloorType.FLOOR_ACTIVITY.value] = Pair(
            tradeInBean ?: DetailNoCacheEntity.TradeInBean(),
            tradeInBean?.link.isNullOrEmpty() == false
        )
        // INSTALLMENT
        map[ProDetailFloorType.FLOOR_INSTALLMENT.value] = Pair(
            firstScreen.instalment ?: ProCityDetailEntity.InstalmentBean(),
            !(firstScreen.instalment?.detail.isNullOrEmpty() != false)
        )
        // Installment above uses `!(detail.isNullOrEmpty() != false)`, which reduces to
        // `!detail.isNullOrEmpty()`. The floor is shown only when instalment and its detail are
        // both non-null and non-empty.
        return map
    }

    /**
     * 获取同城楼层数据（ProCityDetailEntity）
     */
    fun getCityFloorVisibility(
        sourceOCPage: Boolean,
        proCityDetailEntity: ProCityDetailEntity
    ): Map<Int, Pair<Any?, Boolean?>> {
        // Recommended accessories are hidden on the order-confirm source even when a list exists,
        // and otherwise need a non-empty accessories list.
        val map = mutableMapOf<Int, Pair<Any?, Boolean?>>()
        // RECOMMEND_ACCESSORIES - 下单页隐藏
        map[ProDetailFloorType.FLOOR_RECOMMEND_ACCESSORIES.value] = Pair(
            proCityDetailEntity.accessories ?: ProCityDetailEntity.RecommendBean(),
            !sourceOCPage && proCityDetailEntity.accessories?.list.isNullOrEmpty() == false
        )
        // TRADE_IN_EXPLAIN
        map[ProDetailFloorType.FLOOR_TRADE_IN_EXPLAIN.value] = Pair(
            proCityDetailEntity.tradeIn?.subsidyAppUrl ?: "",
            null
        )
        // Two entries. Trade-in explain carries subsidyAppUrl, or "" when tradeIn or the URL is
        // null, with no visibility flag.
        return map
    }

    /**
     * 获取 NoCache 楼层数据（DetailNoCacheEntity）
     */
    fun getNoCacheFloorVisibility(noCacheEntity: DetailNoCacheEntity): Map<Int, Pair<Any?, Boolean?>> {
        // Built from the uncached response, which supplies rush-sale state and maintain-station
        // data.
        val map = mutableMapOf<Int, Pair<Any?, Boolean?>>()
        // SALE_PROCESS
        val rushState = ProRushState(noCacheEntity.limitbuy, noCacheEntity.cityStock)
        // Rush state combines limit-buy info with city stock, and its own isVisible decides
        // whether the sale-progress floor shows.
        map[ProDetailFloorType.FLOOR_SALE_PROCESS.value] = Pair(rushState, rushState.isVisible)
        // MAINTAIN_STATION
        map[ProDetailFloorType.FLOOR_MAINTAIN_STATION.value] = Pair(
            ProMaintainStationBean(noCacheEntity.brandServiceBo2, noCacheEntity.maintainStation),
            null
        )
        // Maintain station pairs brand service data with station data and sets no visibility flag.
        return map
    }

    // ========== 楼层数据构建 ==========

    /**
     * 固定楼层数据列表
     */
    private val allFixedFloors: List<ProDetailFloorBean> = mutableListOf<ProDetailFloorBean>().apply {
        // 优惠券广告
        add(ProDetailFloorBean(ProDetailFloorType.FLOOR_COUPON_AD.value, ProDetailCouponAdBean()))
        // 首页广告
        add(ProDetailFloorBean(ProDetailFloorType.FLOOR_AD.value, ProCityDetailEntity.ProductAdBean()))
        // 商品规格
        add(ProDetailFloorBean(ProDetailFloorType.FLOOR_SPECS.value, ProSpecInfoData()))
        // 价格相关
        add(ProDetailFloorBean(ProDetailFloorType.FLOOR_PRICE.value, ProDetailPriceBean()))
        // 促销标签
        add(ProDetailFloorBean(ProDetailFloorType.FLOOR_PROMOTION_TAGS.value, ProDetailPromotions(), false))
        // 商品名字
        add(ProDetailFloorBean(ProDetailFloorType.FLOOR_PRO_NAME.value, ProDetailName()))
        // 商品卖点
        add(ProDetailFloorBean(ProDetailFloorType.FLOOR_PRO_SELL_POINT.value, ProDetailSellPointFloorData()))
        // 排名
        add(ProDetailFloorBean(ProDetailFloorType.FLOOR_PRO_RANK.value, ProDetailRankFloorData(null, null)))
        // 小贴士
        add(ProDetailFloorBean(ProDetailFloorType.FLOOR_PRO_KINDLY_REMINDER.value, ""))
        // 首付
        add(ProDetailFloorBean(ProDetailFloorType.FLOOR_DOWN_PAYMENT.value, ProDownPayment(), false))
        // 抢购进度
        add(ProDetailFloorBean(ProDetailFloorType.FLOOR_SALE_PROCESS.value, ProRushState(), false))
        // 简单参数
        add(ProDetailFloorBean(ProDetailFloorType.FLOOR_BRIEF_PARAMS.value, mutableListOf<DetailStaticEntity.ParamsBean>()))
        // 商品比较
        add(ProDetailFloorBean(ProDetailFloorType.FLOOR_PRODUCT_ACTIONS.value, ProActions()))
        // 活动
        add(ProDetailFloorBean(ProDetailFloorType.FLOOR_ACTIVITY.value, DetailNoCacheEntity.TradeInBean(), false))
        // 二手
        add(ProDetailFloorBean(ProDetailFloorType.FLOOR_SEC_HAND.value, ProSaleModel(), false))
        // 分期
        add(ProDetailFloorBean(ProDetailFloorType.FLOOR_INSTALLMENT.value, ProCityDetailEntity.InstalmentBean(), false))
        // 已选
        add(ProDetailFloorBean(ProDetailFloorType.FLOOR_CHOSEN.value, ProChosen()))
        // 配送
        add(ProDetailFloorBean(ProDetailFloorType.FLOOR_DELIVERY.value, ProDelivery()))
        // 门店
        add(ProDetailFloorBean(ProDetailFloorType.FLOOR_STORE.value, DetailNoCacheEntity.ShopStockBean.ShopListBean()))
        // 保障
        add(ProDetailFloorBean(ProDetailFloorType.FLOOR_WARRANTY.value, ProWarranty()))
    }

    /**
     * 动态楼层数据列表
     */
    private val allDynamicFloors: List<ProDetailFloorBean> = mutableListOf<ProDetailFloorBean>().apply {
        // 推荐套装
        add(ProDetailFloorBean(ProDetailFloorType.FLOOR_RECOMMEND_PKG.value, mutableListOf<Any>()))
        // 评论和晒图
        add(ProDetailFloorBean(ProDetailFloorType.FLOOR_COMMENT.value, DetailStaticEntity.CommentBean()))
        // 问大家
        add(ProDetailFloorBean(ProDetailFloorType.FLOOR_ASK_EVERYONE.value, DetailStaticEntity.AskEveryOneBean()))
        // 品牌专区
        add(ProDetailFloorBean(ProDetailFloorType.FLOOR_BRAND_ZONE.value, DetailStaticEntity.MonopolyBean()))
        // 推荐配件
        add(ProDetailFloorBean(ProDetailFloorType.FLOOR_RECOMMEND_ACCESSORIES.value, ProCityDetailEntity.RecommendBean()))
        // 参数详情
        add(ProDetailFloorBean(ProDetailFloorType.FLOOR_PARAMS.value, ProParamsDetailBean()))
        // 图文详情
        add(ProDetailFloorBean(ProDetailFloorType.FLOOR_IMG_TXT.value, ProImgTxtBean()))
        // 服务条款
        add(ProDetailFloorBean(ProDetailFloorType.FLOOR_AFTER_SERVICE.value, ProAfterServiceBean()))
        // 以旧换新说明
        add(ProDetailFloorBean(ProDetailFloorType.FLOOR_TRADE_IN_EXPLAIN.value, ""))
        // 维修站
        add(ProDetailFloorBean(ProDetailFloorType.FLOOR_MAINTAIN_STATION.value, ProMaintainStationBean()))
    }

    // 当前显示的固定楼层
    private val fixedFloors = mutableListOf<ProDetailFloorBean>()
    // 当前显示的动态楼层
    private val dynamicFloors = mutableListOf<ProDetailFloorBean>()

    /**
     * 获取当前显示的所有楼层（固定 + 动态）
     */
    fun getDisplayFloors(): List<ProDetailFloorBean> {
        // Always returns a new list, fixed floors first and dynamic floors after, so callers can
        // change it without touching the helper's lists. The beans inside are the same objects the
        // helper holds.
        val floors = mutableListOf<ProDetailFloorBean>()
        floors.addAll(fixedFloors)
        floors.addAll(dynamicFloors)
        return floors
    }

    /**
     * 重置楼层到全量状态
     */
    fun resetFloors() {
        // Restores both current lists to every template floor, undoing earlier filtering. The
        // beans are the template instances themselves, so changes made to their data, such as
        // showLogistics, remain on the next reset.
        fixedFloors.clear()
        fixedFloors.addAll(allFixedFloors)
        dynamicFloors.clear()
        dynamicFloors.addAll(allDynamicFloors)
    }

    // ========== showConfig 过滤 ==========

    /**
     * 通用楼层过滤：遍历 src 中的楼层，根据 showConfig 决定保留/移除。
     * 1. 查找匹配 configKey：若 show == 0 则移除，否则保留
     * 2. 无匹配 configKey：保留
     */
    private fun filterFloorsByConfig(
        src: MutableList<ProDetailFloorBean>,
        showConfigBeans: List<ShowConfigBean>
    ) {
        // For each floor, the type is mapped to a config key and the first config with that key
        // decides the result. With [{key "details", show 0}], params, image-text, after-service
        // and trade-in explain are all dropped.
        val filtered = src.filter { bean ->
            val configKey = floorKeyMap[bean.itemType]
            // Only the first match counts if the list repeats a key.
            val showBean = showConfigBeans.find { it.key == configKey }
            // Any show value other than 0, including values like 2 or -1, keeps the floor.
            if (showBean != null) {
                // 有匹配的 showConfig：show == 0 才移除
                showBean.show != 0
            } else {
                // 无匹配的 showConfig：保留
                true
            }
        }
        // Refills the same list object instead of replacing it, so the fixedFloors and
        // dynamicFloors fields keep their identity.
        src.clear()
        src.addAll(filtered)
    }

    /**
     * 根据 configs 对楼层列表进行过滤。
     * 【统一规则】：
     * 1. 查找匹配的 showConfigBean：若 show == 0 则移除，否则保留
     * 2. 未找到匹配的 showConfigBean：保留
     */
    fun applyShowConfigs(configs: List<ShowConfigBean>) {
        // Filters only what is currently in the lists. Calling it twice without resetFloors can
        // only remove more floors, never bring one back.
        filterFloorsByConfig(fixedFloors, configs)
        filterFloorsByConfig(dynamicFloors, configs)

        // FLOOR_DELIVERY 中根据 logistics-text 设置 showLogistics
        fixedFloors.find { it.itemType == ProDetailFloorType.FLOOR_DELIVERY.value }?.let { bean ->
            val delivery = bean.data as ProDelivery
            // This runs only when the delivery floor survived filtering. The cast holds because
            // the template stores a ProDelivery for that type.
            val logisticsConfig = configs.find { it.key == "logistics-text" }
            // A missing "logistics-text" config gives null != 0, which is true, so logistics is
            // shown. Only an explicit show == 0 hides it.
            delivery.showLogistics = logisticsConfig?.show != 0
        }
    }

    /**
     * All members except onPpidClick have default bodies, and the PromotionDialog callback is
     * overridden with an empty body, so an implementer must supply only onPpidClick.
     */
    interface Callback : PromotionDialog.Callback {

        /**
         * The only member here without a default body.
         */
        fun onPpidClick(ppid: Int, from: String)
        fun onStockRefresh() {}
        fun onAiQuestionClick(questionData: ProDetailIntroductionAIQuestionData) {}
        /**
         * Receives the recommended-package selection from the package holder created in
         * createHolder, with a null goods list already replaced by an empty one.
         */
        fun onPkgGoodsSelected(goodsPpids: List<String>, selectGroupId: String, index: Int) {}
        fun onPpidOpened(type: Int = 0, from: String?) {}
        fun onCopy(ppid: String) {}
        /**
         * By default returns a new empty map on each call.
         */
        fun getTrackParams(): HashMap<String, String> = hashMapOf()
        fun onMenusChanged(menus: List<Int>) {}
        fun onRankClick(rankFloorData: ProDetailRankFloorData) {}
        fun onScrollTop() {}
        fun onCustomerService(from: String?) {}
        fun onShareClick() {}
        fun onFavoriteClick() {}
        fun onDetailRefresh() {}
        fun onLoginRequired() {}
        /**
         * Every flag defaults to false, so a bare loadData() call is the same as passing false for
         * all three.
         */
        fun loadData(needWaitDialog: Boolean = false, needSetStoreId: Boolean = false, firstLoad: Boolean = false) {}
        fun onRefreshAll() {}
        fun requireAgreement(onAgreeCall: () -> Unit) {}
        fun onTypeChanged(type: Int) {}
        fun onBuyNowClick() {}
        fun onChosenClick() {}
        fun onDetailRefreshAfterAuthorize() {}
        fun onDetailRefreshAfterSubmit() {}
        fun onRuleClick(rule: String) {}
        fun onPriceClick() {}
        fun requestDetail(needHeadData: Boolean, needShowDialog: Boolean, isNotNeedRealTimeQuery: Boolean) {}
        /**
         * An empty override, so implementers of this interface need not handle the
         * promotion-dialog request themselves.
         */
        override fun showPromotionDialogByChosen(chosen: Int, activityId: String?) {}
    }
}
