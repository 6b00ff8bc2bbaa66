package com.ch999.jiujibase.model

/** The coupons for an order: all of them, those to exchange for member points, and the discount of the chosen ones. */
class CouponBean {
    var allList: MutableList<ListBean> = mutableListOf()
    var memberPointExchangeList: MutableList<ListBean> = mutableListOf()
    var selectedCode: String? = null
    var discount: Double = 0.0
    /** Confirm page: whether the coupon row shows, and the offer to exchange points for coupons. */
    var isDisplay: Boolean = true
    var memberPointExchangeStr: String? = null

    class ListBean {
        var confId: String = ""
        var code: String? = null
        var name: String? = null
        var price: Double = 0.0
        var limit: Double = 0.0
        var points: Int = 0
        /** 0: to exchange, 1: owned */
        var status: Int = 0
        var isEnable: Boolean = false
        var isUse: Boolean = false
    }
}
