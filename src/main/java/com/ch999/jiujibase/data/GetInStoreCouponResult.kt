package com.ch999.jiujibase.data

/** A store's coupon got in the store: its code and what it is worth. */
class GetInStoreCouponResult {
    var code: String? = null
    var name: String? = null
    var price: Double = 0.0
}
