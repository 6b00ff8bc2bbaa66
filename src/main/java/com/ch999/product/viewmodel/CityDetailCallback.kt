/*
 * Turns the outcome of a city-detail request into BaseObserverData on the shared view model's
 * cityDetailData, so observers receive cached, fresh or failed results through one field.
 */
package com.ch999.product.viewmodel

import android.content.Context
import com.ch999.jiujibase.data.BaseObserverData
import com.ch999.jiujibase.util.ObjectCallback
import com.ch999.product.data.ProCityDetailEntity
import com.scorpio.baselib.http.callback.LoadingHandler
import okhttp3.Call

class CityDetailCallback(context: Context,
                         private val model: ProductDetailFragmentViewModel,
                         loadingHandler : LoadingHandler
):ObjectCallback<ProCityDetailEntity>(context, loadingHandler) {

    override fun onError(call: Call, e: Exception, id: Int) {
        model.cityDetailData.value = BaseObserverData.obtainFailData(e.message)
    }

    override fun onCache(response: Any?, extra: String?, id: Int) {
        // With caching switched off in the model, a cached payload is dropped before even the base
        // class sees it, so only the network result reaches cityDetailData.
        if (!model.cacheEnabled) {
            return
        }

        super.onCache(response, extra, id)
        if (response == null){
            return
        }
        // The true flag marks the value as cached; onSucc writes the same entity with false.
        model.cityDetailData.value = BaseObserverData.obtainSuccData(response as ProCityDetailEntity, true)
    }


    override fun onSucc(response: Any, extra: String?, extraMsg: String?, id: Int) {
        model.cityDetailData.value = BaseObserverData.obtainSuccData(response as ProCityDetailEntity, false)
    }
}
