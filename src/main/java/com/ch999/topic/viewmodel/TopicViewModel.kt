/*
 * Asks DataControl for a store's location and turns the callback outcome into success or failure
 * BaseObserverData on one LiveData, so the UI observes results instead of handling callbacks
 * itself.
 */
package com.ch999.topic.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.blankj.utilcode.util.ActivityUtils
import com.ch999.jiujibase.data.BaseObserverData
import com.ch999.jiujibase.util.CacheResultCallback
import com.ch999.topic.model.ShopLocationInfoBean
import control.DataControl
import okhttp3.Call

class TopicViewModel : ViewModel() {
    /**
     * 与业务相关的组件执行器
     */
    private val mDataControl: DataControl by lazy { DataControl() }

    /**
     * Holds only the latest outcome; each completed query overwrites the previous one.
     */
    val mShopInfoResult = MutableLiveData<BaseObserverData<ShopLocationInfoBean>>()

    fun queryShopLocation(storeId: String, xtenant: String?) {
        mDataControl.getShopLocation(
            storeId,
            xtenant,
            object : CacheResultCallback<ShopLocationInfoBean>(ActivityUtils.getTopActivity()) {
                override fun onSucc(
                    bean: ShopLocationInfoBean?,
                    cacheTime: String?,
                    tip: String?,
                    page: Int
                ) {
                    // A successful response without a bean is still reported as a failure, so
                    // observers never receive success data lacking a bean.
                    if (bean == null) {
                        mShopInfoResult.value =
                            BaseObserverData.obtainFailData("没有查询到门店位置信息")
                    } else {
                        mShopInfoResult.value =
                            BaseObserverData.obtainSuccData(bean)
                    }
                }

                // Errors get their own message, distinct from the empty-result case; the exception
                // and errorCode are not passed on.
                override fun onError(call: Call, e: Exception, errorCode: Int) {
                    mShopInfoResult.value =
                        BaseObserverData.obtainFailData("获取门店位置信息失败")
                }

            })
    }
}
