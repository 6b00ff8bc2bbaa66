/*
 * Reports the full screen's pixel size from the system display metrics.
 */
package com.ch999.jiujibase.util

import android.content.res.Resources

object ScreenUtils {
    /** "width*height" in pixels. */
    @JvmStatic
    fun getScreenSize(): String? = Resources.getSystem().displayMetrics.let { "${it.widthPixels}*${it.heightPixels}" }
}
