/*
 * Opens a product's detail page by appending the given id to a fixed route and navigating through
 * the app's router.
 */
package com.ch999.jiujibase.util

import android.content.Context
import com.scorpio.mylib.Routers.Router

object ProductJumpUtil {
    const val DETAIL_ROUTE = "https://m.shop.example/product/"

    /** Opens the product-detail screen of a ppid. */
    @JvmStatic
    fun toProductDetail(context: Context, ppid: Any?, newTask: Boolean) {
        Router.Builder().setUrl(DETAIL_ROUTE + ppid).setContext(context).navigate()
    }
}
