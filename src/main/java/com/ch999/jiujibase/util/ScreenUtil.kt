package com.ch999.jiujibase.util

import android.content.res.Resources

/** Screen figures: the navigation bar's height, and the columns of a goods grid. */
object ScreenUtil {
    @JvmStatic
    fun getNavigationBarHeight(): Int {
        val resources = Resources.getSystem()
        val id = resources.getIdentifier("navigation_bar_height", "dimen", "android")
        return if (id == 0) 0 else resources.getDimensionPixelSize(id)
    }

    @JvmStatic
    fun getSpanCount(): Int = DeviceUtil.getSpanCount()
}
