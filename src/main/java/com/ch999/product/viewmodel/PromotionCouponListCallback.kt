/*
 * Hands promotion coupon lists to promotionCouponData as a Result, carrying the list on success
 * and the exception on failure, the same scheme as gift stock.
 */
package com.ch999.product.viewmodel

import android.content.Context
import com.ch999.jiujibase.util.CacheResultCallback
import com.ch999.product.data.PromotionCouponBean
import okhttp3.Call

class PromotionCouponListCallback(context: Context,private val model: ProductDetailFragmentViewModel) : CacheResultCallback<List<PromotionCouponBean>>(
    context
) {
    override fun onSucc(response: List<PromotionCouponBean>, extra: String?, extraMsg: String?, id: Int) {
        model.promotionCouponData.value = Result.success(response)
    }

    override fun onError(call: Call, e: Exception, id: Int) {
        model.promotionCouponData.value = Result.failure(e)
    }
}
