/*
 * Stores a product's SKU list in productSkusData as BaseObserverData, built from the list on
 * success or from the exception message on failure.
 */
package com.ch999.product.viewmodel

import android.content.Context
import com.ch999.jiujibase.data.BaseObserverData
import com.ch999.jiujibase.data.ProductSkusBean
import com.ch999.jiujibase.util.ObjectCallback
import com.scorpio.baselib.http.callback.LoadingHandler
import okhttp3.Call

class ProductSkusListCallback(context: Context,
                              private val model: ProductDetailFragmentViewModel,
                              loadingHandler : LoadingHandler
):ObjectCallback<List<ProductSkusBean?>>(context, loadingHandler) {

    override fun onError(call: Call, e: Exception, id: Int) {
        model.productSkusData.value = BaseObserverData.obtainFailData(e.message)
    }

    override fun onSucc(response: Any, extra: String?, extraMsg: String?, id: Int) {
        // Because generic types are erased, this cast only checks that the response is a List;
        // element types are checked only when items are read.
        model.productSkusData.value = BaseObserverData.obtainSuccData(response as List<ProductSkusBean?>)

    }
}
