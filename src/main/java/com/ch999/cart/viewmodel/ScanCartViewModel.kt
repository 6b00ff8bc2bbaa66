/*
 * Wraps CartService's list and add calls and publishes each outcome in its own LiveData as
 * BaseObserverData success or failure. Both calls build their callback through one helper,
 * differing only in which LiveData it fills. A list reload and an add therefore never overwrite
 * each other's result.
 */
package com.ch999.cart.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import cartapi.CartService
import com.ch999.cart.model.ScanCartListBean
import com.ch999.jiujibase.data.BaseObserverData
import com.ch999.jiujibase.util.CacheResultCallback
import okhttp3.Call

/** The staff-assisted scan cart: lists the cart of a cart key and adds scanned products to it. */
class ScanCartViewModel : ViewModel() {
    private val service = CartService()
    /**
     * Filled only by requestCartList.
     */
    private val scanCartLiveData = MutableLiveData<BaseObserverData<ScanCartListBean>>()
    /**
     * Filled only by addToCart.
     */
    private val addCartLiveData = MutableLiveData<BaseObserverData<ScanCartListBean>>()

    fun getScanCartLiveData(): LiveData<BaseObserverData<ScanCartListBean>> = scanCartLiveData

    fun getAddCartLiveData(): LiveData<BaseObserverData<ScanCartListBean>> = addCartLiveData

    fun requestCartList(context: Context, cartKey: String, staffId: String) {
        service.listCart(cartKey, staffId, callback(context, scanCartLiveData))
    }

    fun addToCart(context: Context, pid: String, cartKey: String, staffId: String) {
        service.addToCart(pid, cartKey, staffId, callback(context, addCartLiveData))
    }

    /**
     * A fresh callback is built per request; target decides which observers hear the outcome.
     */
    private fun callback(context: Context, target: MutableLiveData<BaseObserverData<ScanCartListBean>>) =
        object : CacheResultCallback<ScanCartListBean>(context) {
            override fun onSucc(t: ScanCartListBean, msg: String?, code: String?, id: Int) {
                target.value = BaseObserverData.obtainSuccData(t)
            }

            override fun onError(call: Call, e: Exception, id: Int) {
                // A failure without a message is published as an empty string, never null.
                target.value = BaseObserverData.obtainFailData(e.message ?: "")
            }
        }
}
