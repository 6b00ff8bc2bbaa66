/*
 * Requests in-store gifts and in-store coupons from the current host and hands each response to
 * the caller's CacheResultCallback. The gift request is a POST with pageType as a parameter. The
 * coupon request is a GET with inStoreId and pageType written into the query string as given. Both
 * requests are tagged with the context.
 */
package com.ch999.jiujibase.request

import android.content.Context
import com.ch999.jiujibase.data.GetInStoreCouponResult
import com.ch999.jiujibase.data.GiftsInStoreVO
import com.ch999.jiujibase.util.CacheResultCallback
import com.scorpio.baselib.http.HttpClient

class GiftsInStoreRepository: BaseRepository() {

    fun getGiftsInStore(context: Context, pageType: Int, callback: CacheResultCallback<GiftsInStoreVO>) {
        HttpClient()
            .post()
            .url("${host}/web/api/giftsInStore/getGiftsInStore/v1")
            .addParam("pageType", pageType)
            .tag(context)
            .build()
            .execute(callback)
    }

    fun getInStoreCoupon(context: Context, inStoreId: String, pageType: Int, callback: CacheResultCallback<GetInStoreCouponResult>) {
        HttpClient()
            .get()
            .url("${host}/web/api/giftsInStore/getInStoreCoupon/v1?inStoreId=${inStoreId}&pageType=${pageType}")
            .tag(context)
            .build()
            .execute(callback)
    }
}
