package com.ch999.jiujibase.model

import android.content.Context
import com.ch999.jiujibase.util.RouterUtil

object BuriedParameterValue {
    /** Opens a product page (or a list of products) by its link. */
    @JvmStatic
    fun openProductDetail(context: Context, link: String?) = RouterUtil.openUrl(context, link)
}
