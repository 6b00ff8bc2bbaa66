package com.ch999.jiujibase.model

/** The answer to receiving a member coupon: the coupon's code. */
class ExchangeMemberCoupon {
    var couponMa: String? = null
}
