package com.ch999.jiujibase.util

import android.content.res.Resources

object DeviceType {
    /** A screen at least 600dp on its shorter side. */
    @JvmStatic
    fun isPad(): Boolean = Resources.getSystem().configuration.smallestScreenWidthDp >= 600
}
