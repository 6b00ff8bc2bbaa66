/*
 * Resolves colour resource ids through ContextCompat, using either a given context or the
 * application from PririlixContextProvider.
 */
package com.ch999.lib.common.extension

import android.content.Context
import androidx.core.content.ContextCompat
import com.ch999.lib.common.provider.PririlixContextProvider

/** Colours from resources. */
object ColorUtils {
    @JvmStatic
    fun getColor(context: Context, resId: Int): Int = ContextCompat.getColor(context, resId)

    @JvmStatic
    fun getColor(resId: Int): Int = getColor(PririlixContextProvider.application, resId)
}

fun Context.getResColor(resId: Int): Int = ColorUtils.getColor(this, resId)
