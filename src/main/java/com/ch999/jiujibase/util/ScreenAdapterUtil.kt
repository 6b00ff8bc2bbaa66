package com.ch999.jiujibase.util

/** Column counts that follow the screen: a wide screen (a tablet) shows twice the columns. */
object ScreenAdapterUtil {
    @JvmStatic
    fun isWideScreen(): Boolean = DeviceUtil.isTablet()

    @JvmStatic
    fun getSpanMultiple(): Int = if (isWideScreen()) 2 else 1
}
