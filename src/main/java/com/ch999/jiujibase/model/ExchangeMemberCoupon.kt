package com.ch999.jiujibase.model

/** A coupon got for member points: its code. */
class ExchangeMemberCoupon {
    var couponMa: String? = null
}
