/*
 * Keeps the DIY basket count request's result in LiveData: loadDiyBasket posts to the host's
 * getBasketCount path, and DiyBasketCallback writes the outcome into diyBasketData, which
 * observers read through getDiyBasketData.
 */
package com.ch999.cart.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ch999.jiujibase.data.BaseObserverData
import com.ch999.jiujibase.data.DiyBasketData
import com.ch999.jiujibase.request.DiyBasketCallback
import com.scorpio.baselib.http.HttpClient
import config.HostConfig

/** The cart page's DIY basket: how many parts the user's build list holds. */
class CartViewModel : ViewModel() {
    private val diyBasketData = MutableLiveData<BaseObserverData<DiyBasketData>>()

    /**
     * Exposed as read-only LiveData, so only this class can set it.
     */
    fun getDiyBasketData(): LiveData<BaseObserverData<DiyBasketData>> = diyBasketData

    fun loadDiyBasket(context: Context) {
        HttpClient().post()
            .url("${HostConfig.getHost()}/web/api/diy/basket/getBasketCount/v1")
            .tag(context)
            .build().execute(DiyBasketCallback(context, diyBasketData))
    }
}
