package com.ch999.product.data

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * One floor of the detail list: its type, its data, and whether it shows; margin, background and
 * corner radii are applied by ProDetailBaseHolder.bind2.
 */
class ProDetailFloorBean(
    override val itemType: Int,
    var data: Any,
    var isVisible: Boolean = true,
) : MultiItemEntity {
    var margin: IntArray = intArrayOf(0, 0, 0, 0)
    var bgColor: Int = android.graphics.Color.WHITE
    var connerRadius: FloatArray = floatArrayOf(0f, 0f, 0f, 0f)
    var ppid: String? = null
}

/** Price floor data, assembled from the uncached detail. */
class ProDetailPriceBean {
    var noCacheEntity: DetailNoCacheEntity? = null
    var priceBgImg: String? = null
    var priceBgLink: String? = null
    var priceText: String = ""
    var priceForOtherPkg: String? = null
    var marketPrice: String? = null
    var currentPrice: String? = null
    var hasSelectedPpid: Boolean = false
    var discountPriceForOtherPkg: Double? = null
    var discountAfterPrice: DetailNoCacheEntity.DiscountAfterPriceBean? = null
    var isAppIsFavorPrice: Boolean = false
}

/** Delivery floor data: the user's addresses with their stock, or the city's stock. */
class ProDelivery {
    var isFormOrderConfirm: Boolean = false
    var showLogistics: Boolean = true
    var isAddrUpdating: Boolean = false
    var addressStock: List<AddrStock>? = null
    var cityStock: DetailNoCacheEntity.CityStockBean? = null
    var selectedAddrIndex: Int = -1

    class AddrStock {
        var id: String? = null
        var stockPositionColor: String? = null
        var stockPosition: String = ""
        var stockPositionTips: String = ""
        var status: Int = 0
        var stockText: String = ""
        var cityName: String = ""
        var address: String = ""
        var deliveryInfo: DetailNoCacheEntity.DeliveryExpressBean? = null
        var express: DetailNoCacheEntity.ExpressBean = DetailNoCacheEntity.ExpressBean()
    }
}

/** Sale-process floor data; shown for a rush buy or for a deposit or appointment sale. */
class ProRushState(
    var limitbuy: DetailNoCacheEntity.LimitBuy? = null,
    var cityStock: DetailNoCacheEntity.CityStockBean? = null,
) {
    val isVisible: Boolean
        get() = cityStock != null && (limitbuy?.isSetLimit == true || cityStock?.isDepositOrAppointment == true)
}

class ProWarranty(var maintenanceQuotationBO: Any? = null, var extra: Any? = null) {
    val isVisible: Boolean
        get() = maintenanceQuotationBO != null
}

class ProDetailPromotions(
    var promotions: List<ProCityDetailEntity.PromotionsBean>? = null,
    var pointExchangeCoupon: PointExchangeCoupon? = null,
) {
    fun isDataEmpty(): Boolean = promotions.isNullOrEmpty() && pointExchangeCoupon?.couponList.isNullOrEmpty()
}

class PointExchangeCoupon {
    var maxCoupon: String? = null
    var couponList: List<Coupon>? = null

    class Coupon {
        var confId: String = ""
    }
}

class ProDetailRankFloorData(
    var firstScreenData: ProductFirstScreenData?,
    var hedges: List<DetailStaticEntity.HedgeBean>?,
)

class ProMaintainStationBean(var brandServiceBo2: Any? = null, var maintainStation: Any? = null)

class ProSpecInfoData {
    var specs: List<String>? = null
    fun isDataEmpty(): Boolean = specs.isNullOrEmpty()
}

class ProDetailCouponAdBean
/** Product-name floor: the name and the tag picture drawn before it. */
class ProDetailName(var name: String? = null, var tagImg: String? = null)
class ProDownPayment
class ProActions
/** Chosen-spec floor: the "已选" line (spec and count). */
class ProChosen(var text: String? = null)
class ProParamsDetailBean
class ProImgTxtBean
class ProAfterServiceBean
class ProDetailIntroductionAIQuestionData

/** A server switch for one floor key (sc/products/getShowConfig): show == 0 hides it. */
class ShowConfigBean(var key: String? = null, var show: Int = 1)

class MainImageMarkBO
class ProductImageMarkBeanNew {
    class MainImageTemplateProductVo
}
