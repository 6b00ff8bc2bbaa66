package com.ch999.util

import android.content.Context
import android.webkit.CookieManager

object CookieTools {
    /** Sets a cookie ("name=value") for a domain in the app's web views. */
    @JvmStatic
    fun setCookie(context: Context, domain: String, cookie: String) {
        CookieManager.getInstance().setCookie(domain, cookie)
    }
}
