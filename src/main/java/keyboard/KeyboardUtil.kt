package keyboard

import android.content.Context
import density.DensityUtil

object KeyboardUtil {
    /** The soft keyboard's height that panels below the input take: a fixed 240dp. */
    @JvmStatic
    fun getKeyboardHeight(context: Context): Int = DensityUtil.dp2px(context, 240f)
}
