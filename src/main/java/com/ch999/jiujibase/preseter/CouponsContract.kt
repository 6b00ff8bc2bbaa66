/*
 * Callbacks a coupon screen implements: an error text, the loaded coupons, one exchanged coupon.
 */
package com.ch999.jiujibase.preseter

import com.ch999.jiujibase.model.CouponBean

interface CouponsContract {
    interface CouponsView {
        fun showError(msg: String?)
        fun showCoupons(coupons: CouponBean)
        fun onCouponExchanged(coupon: CouponBean.ListBean)
    }
}
