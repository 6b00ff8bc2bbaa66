package com.ch999.product.helper

import com.ch999.jiujibase.util.CacheResultCallback
import com.ch999.product.adapter.SearchListAdapter
import com.ch999.product.data.SpaciaPriceEntity
import com.scorpio.baselib.http.HttpRequest
import config.ApiConfig
import okhttp3.Call

/** Loads what the listed new products show beside their list price. */
class ProductListHelper {
    companion object {
        /** The special prices of the listed ppids (comma-ended), put into the list's rows. */
        fun loadProductExtras(ppids: String, adapter: SearchListAdapter) {
            HttpRequest().post().url(ApiConfig.getApiUrl() + "products/specialPrice/v1").param("ppids", ppids)
                .tag(adapter.context).build()
                .execute(object : CacheResultCallback<ArrayList<SpaciaPriceEntity>>(adapter.context) {
                    override fun onSucc(response: ArrayList<SpaciaPriceEntity>, extra: String?, extraMsg: String?, id: Int) {
                        adapter.updateSpecialPrices(response)
                    }

                    override fun onError(call: Call, e: Exception, id: Int) {
                    }
                })
        }
    }
}
