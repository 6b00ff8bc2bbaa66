package com.ch999.jiujibase.util

import android.content.Context
import com.scorpio.mylib.Routers.Router

/** Opens a route or web address through the app's router; an empty one does nothing. */
object RouterUtil {
    /** The object itself, as Java callers name it. */
    @JvmField
    val instance = this

    @JvmStatic
    fun openUrl(context: Context, url: String?) {
        if (url.isNullOrEmpty()) return
        Router.Builder().setUrl(url).setContext(context).navigate()
    }
}
