/*
 * Wraps several IM, product and order endpoints as suspend functions. Each function builds a
 * request with EvlaZo against a URL derived from HostConfig.getHost(), executes it and returns the
 * Result to the caller. On success, some calls also persist data: products go to ProductStore,
 * orders to OrderStore, and welcome info to CacheUtil and PrefsHelper. Failed results are returned
 * without writing anything.
 */
package com.ch999.imjiuji.activity.model.repository

import com.ch999.im.imui.model.IMWelcomeInfoBean
import com.ch999.im.util.ChatRouteInfo
import com.ch999.imjiuji.activity.model.data.IMCustomerUrgencyBean
import com.ch999.imjiuji.model.IMOrderDataListBean
import com.ch999.imjiuji.realm.`object`.IMProductDataBean
import com.ch999.jiujibase.util.CacheUtil
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import config.HostConfig
import config.PrefsHelper
import app.im.helper.ImHelper
import http.EvlaZo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import storage.OrderStore
import storage.ProductStore

class IMChatRepository {
    /**
     * This is a getter, so it is rebuilt on every access and later requests pick up whatever host
     * HostConfig returns at that time.
     */
    private val imApi: String
        get() = HostConfig.getHost() + "/imservice/api"

    suspend fun customerUrgency(): Result<IMCustomerUrgencyBean>{
        val request = EvlaZo.createRequest(
            IMCustomerUrgencyBean::class.java,
            "$imApi/kefu/newIM/customerUrgency/v1"
        )
        return request.execute()
    }

    suspend fun getProductInfo(ppid:String?,type:String?): Result<List<IMProductDataBean>>{
        // The TypeToken keeps the List element type, which a plain class literal would lose to
        // erasure.
        val request = EvlaZo.createTypedRequest<List<IMProductDataBean>>(
            "${HostConfig.getHost()}/web/api/im/getProductInfo/v2",
            object :TypeToken<List<IMProductDataBean>>(){}.type
        ).addHeader("ppids",ppid).addHeader("type",type)
        val result = request.execute()
        if(result.isSuccess){
            val bean = result.getOrThrow()
            // Copies uqId into ppid on every item before saving, so the stored products and the
            // returned list both carry that value in ppid.
            bean.forEach { it.ppid = it.uqId }
            // The store write runs on Dispatchers.IO, and the caller only receives the result
            // after it finishes.
            withContext(Dispatchers.IO){
                ProductStore.getInstance().saveProducts(bean)
            }
        }
        return result
    }

    suspend fun getUserOrderByTypeAndIds(orderId:String,orderType:String): Result<IMOrderDataListBean>{
        val request = EvlaZo.createRequest(
            IMOrderDataListBean::class.java,
            "${HostConfig.getHost()}/cloudapi_nc/orderservice/InApi/webOrder/getOrderByTypeAndUserId/v2"
        ).addNullableParam("xservicename","oa-orderservice")
            .addParams(
                listOf(
                    mapOf(
                        "ids" to orderId,
                        "type" to orderType
                    )
                )
            )
        val result = request.execute()
        if(result.isSuccess){
            val bean = result.getOrThrow()
            withContext(Dispatchers.IO){
                // Only bean.list is saved; the other fields of the response are returned but not
                // stored.
                OrderStore.getInstance().saveOrders(bean.list)
            }
        }
        return result
    }

    suspend fun getWelcomeInfo(intentData: ChatRouteInfo): Result<IMWelcomeInfoBean>{
        // When ImHelper reports enabled, the v4 endpoint is used with the route attached;
        // otherwise the v1 endpoint is called without it.
        val request = if(ImHelper.isEnabled()){
            EvlaZo.createRequest(
                IMWelcomeInfoBean::class.java,
                "$imApi/imHomeConfig/getClientConfig/v4"
            ).addExtra("route",intentData.getRoute())
        }else{

            EvlaZo.createSimpleRequest(IMWelcomeInfoBean::class.java,"$imApi/imHomeConfig/getClientConfig/v1")
        }
        val result = request.execute()
        if(result.isSuccess){
            val bean = result.getOrThrow()
            // Unlike the stores above, these writes run on the caller's dispatcher.
            CacheUtil.saveWelcomeInfoJson(Gson().toJson(bean))
            PrefsHelper.putBoolean("customerUrgency", bean.customerUrgency)
        }
        return result
    }

    suspend fun onClick(messageScene:String?):Result<Any>{
        val request = EvlaZo.createRequest(
            Any::class.java,
            "$imApi/imHomeConfig/saveClickRecord/v1"
        ).addHeader("messageScene",messageScene)
        return request.execute()
    }

    suspend fun uploadEntrance(fromType: String?,fromId:String?): Result<Any>{
        val request = EvlaZo.createRequest(
            Any::class.java,
            "$imApi/entrance/upload/v1"
        ).addHeader("fromType",fromType).addHeader("fromId",fromId)
        return request.execute()
    }
}
