package com.ch999.cart.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ch999.jiujibase.data.BaseObserverData
import com.ch999.jiujibase.data.DiyBasketData
import com.ch999.jiujibase.util.CacheResultCallback
import com.scorpio.baselib.http.HttpRequest
import config.ApiConfig
import okhttp3.Call

/** The cart page's DIY basket: how many parts the user's build list holds. */
class CartViewModel : ViewModel() {
    private val diyBasketData = MutableLiveData<BaseObserverData<DiyBasketData>>()

    fun getDiyBasketData(): LiveData<BaseObserverData<DiyBasketData>> = diyBasketData

    fun loadDiyBasket(context: Context) {
        HttpRequest().post().url(ApiConfig.getApiUrl() + "web/api/diy/basket/getBasketCount/v1").tag(context).build()
            .execute(object : CacheResultCallback<DiyBasketData>(context) {
                override fun onSucc(t: DiyBasketData, msg: String?, code: String?, id: Int) {
                    diyBasketData.value = BaseObserverData.obtainSuccData(t)
                }

                override fun onError(call: Call, e: Exception, id: Int) {
                }
            })
    }
}
