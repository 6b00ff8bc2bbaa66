/*
 * Converts dp to pixels by density, rounding: 10dp at density 2.75 gives 28.
 */
package com.ch999.commonUI

import android.content.Context

object UITools {
    @JvmStatic
    fun dip2px(context: Context, dp: Float): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()
}
