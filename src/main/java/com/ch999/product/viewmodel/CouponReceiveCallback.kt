/*
 * Handles a coupon-receive answer: success updates the coupon passed in and posts that same object
 * to the view model's coupon live data, while errors post a failed Result.
 */
package com.ch999.product.viewmodel

import android.content.Context
import com.ch999.jiujibase.model.ExchangeMemberCoupon
import com.ch999.jiujibase.util.ObjectCallback
import com.ch999.product.data.PromotionCouponBean
import com.scorpio.baselib.http.callback.LoadingHandler
import okhttp3.Call

class CouponReceiveCallback(
    context: Context,
    private val viewModel: ProductDetailFragmentViewModel,
    private val coupon: PromotionCouponBean.CouponListEntity,
    loadingHandler: LoadingHandler?
) : ObjectCallback<ExchangeMemberCoupon>(context, loadingHandler) {

    override fun onError(call: Call, e: Exception, id: Int) {
        viewModel.couponReceiveLiveData().value = Result.failure(e)
    }

    override fun onSucc(
        response: Any,
        extra: String?,
        extraMsg: String?,
        id: Int
    ) {
        // The passed coupon is changed in place, so other references to it also see the new code
        // and received flag.
        coupon.code = (response as ExchangeMemberCoupon).couponMa
        coupon.setIsUserReceive(true)
        viewModel.couponReceiveLiveData().value =
            Result.success(coupon)
    }
}
