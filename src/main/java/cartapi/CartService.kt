/*
 * Sends a scan cart's add and list requests to the host inherited from BaseRepository. Each
 * request is built and executed at once, and its result goes to the caller's CacheResultCallback
 * as a ScanCartListBean.
 */
package cartapi

import com.ch999.cart.model.ScanCartListBean
import com.ch999.jiujibase.request.BaseRepository
import com.ch999.jiujibase.util.CacheResultCallback
import com.scorpio.baselib.http.HttpUtils

import com.alibaba.fastjson.JSONObject

class CartService : BaseRepository() {
    fun addToCart(ppid: String, cartKey: String, staffId: String, callback: CacheResultCallback<ScanCartListBean>) {
        // Posts a JSON body, unlike listCart, which sends the same cartKey and staffId as plain
        // parameters.
        HttpUtils().jsonRequest().url(host + "/web/api/autonomicCart/add/v1")
            .content(JSONObject().apply {
                put("ppid", ppid)
                put("cartKey", cartKey)
                put("staffId", staffId)
            }.toJSONString())
            .build()
            .execute(callback)
    }

    fun listCart(cartKey: String, staffId: String, callback: CacheResultCallback<ScanCartListBean>) {
        HttpUtils().paramRequest().url(host + "/web/api/autonomicCart/list/v1")
            .param("cartKey", cartKey)
            .param("staffId", staffId)
            .build()
            .execute(callback)
    }
}
