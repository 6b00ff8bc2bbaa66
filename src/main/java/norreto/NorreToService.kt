/*
 * Asks the order confirm API for a basket item's spec options and posts spec changes. Each
 * parameter request is built on ApiHost.baseUrl() and tagged with the activity on top when it is
 * called, and its result goes to the caller's CacheResultCallback.
 */
package norreto

import apiconfig.ApiHost
import com.blankj.utilcode.util.ActivityUtils
import com.ch999.cart.model.ProductServiceEntity
import com.ch999.jiujibase.util.CacheResultCallback
import com.scorpio.baselib.http.HttpUtils
import com.scorpio.baselib.http.builder.RequestBuilder

class NorreToService {
    /**
     * The result arrives as a raw String. The path has no leading slash, so baseUrl() must end
     * with one for the URL to be well formed.
     */
    fun changeSpec(basketId: String, pririlixService: String, orderType: String, callBack: CacheResultCallback<String>) {
        (HttpUtils()
            .paramRequest()
            .url(ApiHost.baseUrl() + "order/confirm/changeSpec/v1")
            .param("basketId", basketId)
            .param("pririlixService", pririlixService)
            .param("orderType", orderType)
            .tag(ActivityUtils.getTopActivity()) as RequestBuilder)
            .build()
            .execute(callBack)
    }

    /**
     * Unlike changeSpec, this sends productType instead of pririlixService and parses a
     * ProductServiceEntity.
     */
    fun getSpec(basketId: String,productType:String, orderType: String, callBack: CacheResultCallback<ProductServiceEntity>) {
        (HttpUtils()
            .paramRequest()
            .url(ApiHost.baseUrl() + "order/confirm/getSpec/v1")
            .param("basketId", basketId)
            .param("productType", productType)
            .param("orderType", orderType)
            .tag(ActivityUtils.getTopActivity()) as RequestBuilder)
            .build()
            .execute(callBack)
    }
}
