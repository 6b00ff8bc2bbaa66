package com.ch999.jiujibase.util

import android.content.res.Configuration
import com.ch999.lib.common.provider.PririlixContextProvider

/** The device class: a tablet (smallest width 600dp or more) lists goods in more columns. */
object DeviceUtil {
    @JvmStatic
    fun isTablet(): Boolean {
        val configuration: Configuration = PririlixContextProvider.application.resources.configuration
        return configuration.smallestScreenWidthDp >= 600
    }

    /** Columns of a goods grid: 2 on phones, 3 on tablets. */
    @JvmStatic
    fun getSpanCount(): Int = if (isTablet()) 3 else 2
}
