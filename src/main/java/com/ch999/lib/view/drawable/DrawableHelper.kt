/*
 * Builds a GradientDrawable with the two colours running along the given orientation and every
 * corner rounded by the same radius in pixels.
 */
package com.ch999.lib.view.drawable

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable

object DrawableHelper {
    /** A rounded rectangle in a two-colour gradient. */
    @JvmStatic
    fun createGradientDrawable(radius: Float, orientation: GradientDrawable.Orientation, startColor: Int, endColor: Int): Drawable =
        GradientDrawable(orientation, intArrayOf(startColor, endColor)).apply { cornerRadius = radius }
}
