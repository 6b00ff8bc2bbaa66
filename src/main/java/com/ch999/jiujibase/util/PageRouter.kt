package com.ch999.jiujibase.util

import android.content.Context
import android.os.Bundle
import com.scorpio.mylib.Routers.Router

/** Opens a page by its route name or a link, through the app's router. */
object PageRouter {
    @JvmStatic
    fun open(context: Context, route: String, bundle: Bundle) {
        Router.Builder().setUrl(route).setBundle(bundle).setContext(context).navigate()
    }

    @JvmStatic
    fun openLink(context: Context, link: String?) {
        if (link.isNullOrEmpty()) return
        Router.Builder().setUrl(link).setContext(context).navigate()
    }
}
