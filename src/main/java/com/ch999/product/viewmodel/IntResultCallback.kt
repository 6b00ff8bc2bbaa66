/*
 * Signals success or failure of a request whose answer body is ignored: success posts the Int
 * given at construction to the view model's int-result live data, and errors post a failed Result.
 */
package com.ch999.product.viewmodel

import android.content.Context
import com.ch999.jiujibase.util.ObjectCallback
import com.scorpio.baselib.http.callback.LoadingHandler
import okhttp3.Call

class IntResultCallback(
    context: Context,
    private val viewModel: ProductDetailFragmentViewModel,
    private val value: Int,
    loadingHandler: LoadingHandler?
) : ObjectCallback<String>(context, loadingHandler) {
    override fun onError(call: Call, e: Exception, id: Int) {
        viewModel.intResultLiveData().value = Result.failure(e)
    }

    override fun onSucc(response: Any, extra: String?, extraMsg: String?, id: Int) {
        viewModel.intResultLiveData().value = Result.success(value)
    }
}
