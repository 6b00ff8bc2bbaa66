package com.ch999.jiujibase.util

import android.content.Context
import com.scorpio.mylib.Routers.Router

object GoodsHelper {
    /** Opens the detail of one product of a package. */
    @JvmStatic
    fun addPackageGoods(context: Context, ppid: String, newTask: Boolean) {
        Router.Builder().setUrl(ProductJumpUtil.DETAIL_ROUTE + ppid).setContext(context).navigate()
    }
}
