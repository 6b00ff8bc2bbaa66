/*
 * Sends the coupon POST requests on the common API base, each tagged with the caller's context and
 * answered through an ObjectCallback. Nullable text parameters are turned into empty strings with
 * orEmpty, so the server gets every key on every call. fetchCoupons and selectCoupons both answer
 * with a CouponBean, and exchangeCoupon answers with the new coupon's code.
 */
package com.ch999.jiujibase.request

import android.content.Context
import com.ch999.jiujibase.model.CouponBean
import com.ch999.jiujibase.model.ExchangeMemberCoupon
import com.ch999.jiujibase.util.ObjectCallback
import com.scorpio.baselib.http.HttpClient
import config.ApiConfig

/** The coupon endpoints: an order's coupons (adding one by its code), exchange for points, choosing. */
class CouponApi {
    /**
     * newCode adds a coupon by its code and selectCode marks the chosen one; with no order id,
     * orderId is sent as "".
     */
    fun fetchCoupons(context: Context, orderId: String?, newCode: String?, selectCode: String?, addFlag: Boolean,
        callback: ObjectCallback<CouponBean>) {
        HttpClient().post().url(ApiConfig.getApiUrl() + "youhuima/getCoupons/v1")
            .param("orderId", orderId.orEmpty()).param("newCode", newCode.orEmpty())
            .param("selectCode", selectCode.orEmpty()).param("addFlag", addFlag)
            .tag(context).build().execute(callback)
    }

    /**
     * Both values are required and sent unchanged.
     */
    fun exchangeCoupon(context: Context, confId: String, from: String, callback: ObjectCallback<ExchangeMemberCoupon>) {
        HttpClient().post().url(ApiConfig.getApiUrl() + "youhuima/exchangeMemberCoupon/v1")
            .param("confId", confId).param("from", from)
            .tag(context).build().execute(callback)
    }

    /**
     * Only the nullable strings fall back to ""; pointCouponCode must be non-null, and the flags
     * and counts are sent as they are.
     */
    fun selectCoupons(context: Context, type: String?, id: String?, selectedCode: String?, newCode: String?,
        delivery: String?, area: String?, addressId: String?, useMemberInterest: Boolean, selectTradeInTheOld: Int,
        selectMaxPriceCoupon: Int, pointCouponCode: String, selectQuickPickUp: Boolean, callback: ObjectCallback<CouponBean>) {
        HttpClient().post().url(ApiConfig.getApiUrl() + "youhuima/selectCoupons/v1")
            .param("type", type.orEmpty()).param("id", id.orEmpty()).param("selectedCode", selectedCode.orEmpty())
            .param("newCode", newCode.orEmpty()).param("delivery", delivery.orEmpty()).param("area", area.orEmpty())
            .param("addressId", addressId.orEmpty()).param("useMemberInterest", useMemberInterest)
            .param("selectTradeInTheOld", selectTradeInTheOld).param("selectMaxPriceCoupon", selectMaxPriceCoupon)
            .param("pointCouponCode", pointCouponCode).param("selectQuickPickUp", selectQuickPickUp)
            .tag(context).build().execute(callback)
    }
}
