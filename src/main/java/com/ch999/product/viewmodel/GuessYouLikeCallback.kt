/*
 * Feeds the guess-you-like section of the product detail view model from a request returning
 * ProCityDetailEntity.GuessYouLike.
 */
package com.ch999.product.viewmodel

import android.content.Context
import com.ch999.jiujibase.util.ObjectCallback
import com.ch999.product.data.ProCityDetailEntity
import com.scorpio.baselib.http.callback.LoadingHandler
import okhttp3.Call

class GuessYouLikeCallback(context: Context,
                           private val model: ProductDetailFragmentViewModel,
                           loadingHandler : LoadingHandler
):ObjectCallback<ProCityDetailEntity.GuessYouLike>(context, loadingHandler) {
    override fun onError(call: Call, e: Exception, id: Int) {
        // Failure carries no error detail, only null, so observers must read null as nothing to
        // show.
        model.guessYouLikeData.value = null
    }

    override fun onSucc(response: Any, extra: String?, extraMsg: String?, id: Int) {
        model.guessYouLikeData.value = response as ProCityDetailEntity.GuessYouLike
    }
}
