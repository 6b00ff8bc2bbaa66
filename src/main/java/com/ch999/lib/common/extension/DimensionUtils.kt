/*
 * Converts dp to pixels using the system display density.
 */
package com.ch999.lib.common.extension

import android.content.res.Resources

/** dp to pixels on this screen. */
object DimensionUtils {
    /**
     * Rounds to the nearest pixel: 10 dp at density 2.75 is 27.5, and adding 0.5 before truncating
     * gives 28.
     */
    @JvmStatic
    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

    @JvmStatic
    fun dp2px(dp: Number): Float = dp.toFloat() * Resources.getSystem().displayMetrics.density
}
