/*
 * Adds cache-busting query parameters to URLs based on two WebCacheHelper switches, which each
 * instance reads lazily once and then keeps. The front-end switch asks for mdev and t, while the
 * plain switch asks for mdev only.
 */
package ch999.app.UI.helper

import com.ch999.jiujibase.util.WebCacheHelper

class UrlHelper {

    private val webNoCache: Boolean by lazy {
        WebCacheHelper.isWebNoCache()
    }

    private val webFrontEndProcessorNoCache: Boolean by lazy {
        WebCacheHelper.isFrontEndNoCache()
    }


    private fun appendQueryParam(url: String, paramName: String, paramValue: String): String {
        val param = "$paramName=$paramValue"

        return when {
            // 已存在：精准替换为目标值，不拼接新参数
            url.contains("?$paramName=") || url.contains("&$paramName=") -> {
                // Group 1 keeps the original ? or &, so only the value changes: "/p?id=3&mdev=0"
                // with mdev=1 gives "/p?id=3&mdev=1".
                val regex = Regex("([?&])($paramName)=([^&]*)")
                url.replace(regex) { matchResult ->
                    val separator = matchResult.groupValues[1]
                    "$separator$param" // 直接替换为目标参数，不追加新参数
                }
            }

            // 不存在：追加参数
            else -> {
                // With no query yet, ? starts one, e.g. "/p" becomes "/p?mdev=1".
                if (url.contains("?")) "$url&$param" else "$url?$param"
            }
        }
    }

    fun hasMdevParam(url: String?): Boolean {
        return when {
            // The front-end switch is checked first, and a URL missing either parameter counts. A
            // null URL gives false, because null == false is false.
            webFrontEndProcessorNoCache -> url?.contains("mdev=") == false || url?.contains("&t=") == false
            webNoCache -> url?.contains("mdev=") == false
            // 未开启无缓存模式，返回false表示无缺失
            else -> false
        }
    }

    /**
     * 为 URL 添加缓存控制参数（mdev=1，必要时追加 t 时间戳）。
     */
    fun addNoCacheParams(url: String?): String {
        if (url == null) return ""

        // 判断是否需要参数：任一无缓存开关开启时都需要参数
        val needParams = webNoCache || webFrontEndProcessorNoCache
        if (!needParams) {
            return url
        }

        var noCacheUrl = url

        // 始终添加 mdev=1
        noCacheUrl = appendQueryParam(noCacheUrl, "mdev", "1")

        // 额外添加 t=时间戳
        if (webFrontEndProcessorNoCache) {
            val timestamp = System.currentTimeMillis().toString()
            // t always follows mdev, so it matches the &t= check. "/p?id=3" becomes
            // "/p?id=3&mdev=1&t=<millis>", and a second run replaces both values.
            noCacheUrl = appendQueryParam(noCacheUrl, "t", timestamp)
        }

        return noCacheUrl
    }


    fun isNoCacheDisabled(): Boolean {
        return webNoCache
    }

}
