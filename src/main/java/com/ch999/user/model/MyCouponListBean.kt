package com.ch999.user.model

/** My coupons (youhuima/myCouponList): owned coupons, coupons to claim and coupons to exchange for points. */
class MyCouponListBean {
    var list: MutableList<ListBean> = mutableListOf()

    class ListBean {
        /** The coupon kind that the exchange for points names. */
        var confId: String = ""
        var code: String? = null
        /** 0: owned and usable; other values sort after the usable ones. */
        var myCouponType: Int = 0
        var isMyExchangeCoupon: Boolean = false
        var isMyRecommend: Boolean = false
        var isUserReceive: Boolean = false
        var largeCategoryName: String? = null
        var categoryName: String? = null
        var type: TypeBean = TypeBean()
        var price: String? = null
        var limitPrice: String? = null
        var point: Int = 0
        var validTime: String? = null
        var limit: List<String> = emptyList()
        var labelV1: String? = null
        var imageUrlV2: String? = null
        var youHuiMaColorV1: YouHuiMaColor = YouHuiMaColor()
        var myRecommendTitle: String? = null
        /** 1: a coupon to send to a friend. */
        var btnType: Int = 0
        var btnText: String? = null
        var existCardText: String? = null
        var integralCoupon: IntegralCoupon? = null
        var limitUrl: String? = null
        var couponDetailUrl: String? = null

        class TypeBean {
            var name: String? = null
        }

        /** The card's colours ("#RRGGBB"); an empty one keeps the list's default. */
        class YouHuiMaColor {
            var buttonTextColor: String? = null
            var labelColor: String? = null
            var subLabelColor: String? = null
            var borderLineColor: String? = null
            var cardDownColor: String? = null
            var cardUpColor: String? = null
        }

        /** An exchange for points that may be cancelled: the points given back and its record. */
        class IntegralCoupon {
            var integral: Int = 0
            var ruleCode: String? = null
        }
    }
}
