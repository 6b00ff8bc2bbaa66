/*
 * Reports gift stock lists to the view model's giftStockData as a Kotlin Result: the list on
 * success, the exception on failure.
 */
package com.ch999.product.viewmodel

import android.content.Context
import com.ch999.jiujibase.util.CacheResultCallback
import com.ch999.product.data.ProDetailGiftStock
import okhttp3.Call

class GiftStockListCallback(context: Context,private val model: ProductDetailFragmentViewModel) : CacheResultCallback<MutableList<ProDetailGiftStock>>(
    context
) {
    override fun onSucc(response: MutableList<ProDetailGiftStock>, extra: String?, extraMsg: String?, id: Int) {
        model.giftStockData.value = Result.success(response)
    }

    override fun onError(call: Call, e: Exception, id: Int) {
        // The whole exception is kept, not only its message.
        model.giftStockData.value = Result.failure(e)
    }
}
