package com.ch999.lib.common.extension

import android.content.Context
import com.scorpio.mylib.Routers.Router

/** Opens the screen or page of a route string or web address through the app's router. */
fun openUrl(context: Context, url: String?) {
    if (!url.isNullOrEmpty()) Router.Builder().setUrl(url).setContext(context).go()
}

fun Context.jumpByUrl(url: String?) = openUrl(this, url)
