/*
 * Requests a store's location from the API through HttpClient and hands the answer to a
 * CacheResultCallback.
 */
package control

import com.ch999.jiujibase.util.CacheResultCallback
import com.ch999.topic.model.ShopLocationInfoBean
import com.scorpio.baselib.http.HttpClient
import config.ApiConfig

/** The topic screens' requests. */
class DataControl {
    fun getShopLocation(storeId: String, xtenant: String?, callback: CacheResultCallback<ShopLocationInfoBean>) {
        // A null xtenant is sent as an empty parameter, not left out.
        HttpClient().get().url(ApiConfig.getApiUrl() + "store/getShopLocation/v1")
            .param("storeId", storeId).param("xtenant", xtenant.orEmpty())
            .build().execute(callback)
    }
}
