package com.ch999.imjiuji.utils

import com.ch999.lib.common.provider.PririlixContextProvider

/**
 * The page the user is on: the top activity's class name.
 */
object PagePathTracker {
    @JvmStatic
    fun currentPagePath(): String? = PririlixContextProvider.topActivity?.javaClass?.name
}
