package com.ch999.jiujibase.util

import android.content.Context

/** The default members of the floating cart's helpers that the lists use: the screen width. */
object CartSuspensionDefaultImpls {
    @JvmStatic
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels
}
