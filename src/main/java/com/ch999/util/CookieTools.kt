package com.ch999.util

import android.content.Context
import android.webkit.CookieManager

object CookieTools {
    /** Sets a cookie ("name=value") for a domain (".shop.example") in the app's web views: for the shop's address, with the domain. */
    @JvmStatic
    fun setCookie(context: Context, domain: String, cookie: String) {
        CookieManager.getInstance().setCookie("https://m$domain/", "$cookie; domain=$domain")
    }
}
