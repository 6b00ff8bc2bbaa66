/*
 * Publishes the static product detail into detailStaticData on the shared view model, wrapping
 * cached, network and failed outcomes in BaseObserverData.
 */
package com.ch999.product.viewmodel

import android.content.Context
import com.ch999.jiujibase.data.BaseObserverData
import com.ch999.jiujibase.util.ObjectCallback
import com.ch999.product.data.DetailStaticEntity
import com.scorpio.baselib.http.callback.LoadingHandler
import okhttp3.Call

class ProductDetailStaticCallback(context: Context?,
                                  private val model: ProductDetailFragmentViewModel,
                                  loadingHandler : LoadingHandler
):ObjectCallback<DetailStaticEntity>(context, loadingHandler) {
    override fun onError(call: Call, e: Exception, id: Int) {
        model.detailStaticData.value = BaseObserverData.obtainFailData(e.message)
    }

    override fun onCache(response: Any?, extra: String?, id: Int) {
        // When the model has caching off, cached payloads are ignored before the base class
        // handles them.
        if (!model.cacheEnabled) {
            return
        }

        super.onCache(response, extra, id)
        // A null cached response still goes through the base class but leaves detailStaticData
        // unchanged.
        if (response == null){
            return
        }
        // true marks this value as cached; onSucc later writes the network entity with false.
        model.detailStaticData.value = BaseObserverData.obtainSuccData(response as DetailStaticEntity, true)
    }

    override fun onSucc(response: Any, extra: String?, extraMsg: String?, id: Int) {
        model.detailStaticData.value = BaseObserverData.obtainSuccData(response as DetailStaticEntity, false)
    }
}
