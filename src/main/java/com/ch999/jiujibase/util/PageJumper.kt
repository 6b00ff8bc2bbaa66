package com.ch999.jiujibase.util

import android.content.Context
import android.os.Bundle
import com.scorpio.mylib.Routers.Router

object PageJumper {
    /** Opens a route or link with its extras; an empty one does nothing. */
    @JvmStatic
    fun jump(context: Context, url: String?, bundle: Bundle?, id: Long) {
        if (url.isNullOrEmpty()) return
        Router.Builder().setUrl(url).setBundle(bundle).setContext(context).navigate()
    }
}
