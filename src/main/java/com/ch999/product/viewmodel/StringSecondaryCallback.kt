/*
 * Posts the outcome of a string request to the view model's secondary string live data, tagging
 * success with the key and type given here so one observer can separate requests.
 */
package com.ch999.product.viewmodel

import android.content.Context
import com.ch999.jiujibase.data.BaseObserverData
import com.ch999.jiujibase.util.ObjectCallback
import com.scorpio.baselib.http.callback.LoadingHandler
import okhttp3.Call

class StringSecondaryCallback(
    context: Context,
    private val viewModel: ProductDetailFragmentViewModel,
    private val key: String?,
    private val type: Int,
    loadingHandler: LoadingHandler?
) : ObjectCallback<String>(context, loadingHandler) {
    override fun onError(call: Call, e: Exception, id: Int) {
        viewModel.secondaryStringObserverData().value =
            BaseObserverData.obtainFailData(e.message)
    }

    override fun onSucc(
        response: Any,
        extra: String?,
        extraMsg: String?,
        id: Int
    ) {
        // Unlike StringObserverCallback, success carries extra, never the response body, together
        // with extraMsg.
        viewModel.secondaryStringObserverData().value =
            BaseObserverData.obtainSuccData<String?>(
                extra,
                extraMsg,
                key,
                type
            )
    }
}
