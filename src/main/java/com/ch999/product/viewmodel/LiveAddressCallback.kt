/*
 * Delivers the product live address into the view model's liveAddressData, wrapped in
 * BaseObserverData holding either the ProductLiveAddress or a failure with the exception message.
 */
package com.ch999.product.viewmodel

import android.content.Context
import com.ch999.jiujibase.data.BaseObserverData
import com.ch999.jiujibase.util.ObjectCallback
import com.ch999.product.data.ProductLiveAddress
import com.scorpio.baselib.http.callback.LoadingHandler
import okhttp3.Call

class LiveAddressCallback(context: Context,
                          private val model: ProductDetailFragmentViewModel,
                          loadingHandler : LoadingHandler
):ObjectCallback<ProductLiveAddress>(
    context, loadingHandler
) {
    override fun onError(call: Call, e: Exception, id: Int) {
        model.liveAddressData.value = BaseObserverData.obtainFailData(e.message)
    }

    override fun onSucc(response: Any, extra: String?, extraMsg: String?, id: Int) {
        // Unlike the city and static detail callbacks, no cache flag is passed, and there is no
        // onCache override.
        model.liveAddressData.value = BaseObserverData.obtainSuccData(response as ProductLiveAddress)
    }
}
