package com.ch999.lib.common.extension

import android.content.res.Resources

/** dp to pixels on the device's screen. */
object DimensionUtils {
    @JvmStatic
    fun dpToPx(dp: Int): Int = Math.round(dp * Resources.getSystem().displayMetrics.density)

    @JvmStatic
    fun dp2px(dp: Number): Float = dp.toFloat() * Resources.getSystem().displayMetrics.density
}
