/*
 * Converts dp to pixels, rounding to nearest: 1dp at density 1.5 gives 2.
 */
package density

import android.content.Context

object DensityUtil {
    @JvmStatic
    fun dp2px(context: Context, dp: Float): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()
}
