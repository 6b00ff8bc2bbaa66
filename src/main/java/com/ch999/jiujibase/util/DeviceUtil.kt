package com.ch999.jiujibase.util

import android.content.res.Resources

/** The device class: a tablet (smallest width 600dp or more) lists goods in more columns. */
object DeviceUtil {
    @JvmStatic
    fun isTablet(): Boolean = Resources.getSystem().configuration.smallestScreenWidthDp >= 600

    /** Columns of a goods grid: 2 on phones, 3 on tablets. */
    @JvmStatic
    fun getSpanCount(): Int = if (isTablet()) 3 else 2
}
