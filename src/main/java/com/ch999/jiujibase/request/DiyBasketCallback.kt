/*
 * Turns a CacheResultCallback for DiyBasketData into LiveData updates. An error is wrapped by
 * obtainFailData and a response by obtainSuccData, and each is assigned through value, which
 * LiveData allows only on the main thread.
 */
package com.ch999.jiujibase.request

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.ch999.jiujibase.data.BaseObserverData
import com.ch999.jiujibase.data.DiyBasketData
import com.ch999.jiujibase.util.CacheResultCallback
import okhttp3.Call

class DiyBasketCallback(
    context: Context,
    private val liveData: MutableLiveData<BaseObserverData<DiyBasketData>>
) : CacheResultCallback<DiyBasketData>(context) {
    override fun onError(call: Call, e: Exception, id: Int) {
        liveData.value = BaseObserverData.obtainFailData(e)
    }

    override fun onSucc(response: DiyBasketData, extra: String?, extraMsg: String?, id: Int) {
        liveData.value = BaseObserverData.obtainSuccData(response)
    }
}
