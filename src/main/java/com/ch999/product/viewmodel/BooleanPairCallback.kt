/*
 * Posts a boolean answer to the view model's boolean-pair live data, paired with the Int given at
 * construction so an observer can tell requests apart; errors post a failed Result.
 */
package com.ch999.product.viewmodel

import android.content.Context
import com.ch999.jiujibase.util.ObjectCallback
import com.scorpio.baselib.http.callback.LoadingHandler
import okhttp3.Call

class BooleanPairCallback(
    context: Context,
    private val viewModel: ProductDetailFragmentViewModel,
    private val value: Int,
    loadingHandler: LoadingHandler?
) : ObjectCallback<Boolean>(context, loadingHandler) {
    override fun onError(call: Call, e: Exception, id: Int) {
        viewModel.booleanPairLiveData().value = Result.failure(e)
    }

    override fun onSucc(
        response: Any,
        extra: String?,
        extraMsg: String?,
        id: Int
    ) {
        // For example, value 3 and response true post success of Pair(3, true).
        viewModel.booleanPairLiveData().value = Result.success(
            Pair(
                value,
                response as Boolean
            )
        )
    }
}
