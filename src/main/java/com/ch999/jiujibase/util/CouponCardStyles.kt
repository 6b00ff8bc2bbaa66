package com.ch999.jiujibase.util

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.View

/** The colour that a server string names ("#RRGGBB"), or [default] when it is empty or unreadable. */
fun String?.parseColor(default: Int): Int = ImagePicker.parseColor(this, default)

/** A price text as a number (0 when it is not one). */
fun parsePrice(price: String?): Float = PririlixTools.parsePrice(price).toFloat()

/** The colour with its alpha multiplied by [alpha]. */
fun Int.withAlpha(alpha: Float): Int = ImagePicker.applyAlpha(this, alpha)

/** A gradient with the corner radius given (px). */
fun gradient(radius: Int, orientation: GradientDrawable.Orientation, colors: IntArray): Drawable =
    DialogUtil.createGradientDrawable(radius, orientation, colors)

/** Dimmed to a tenth in night mode, full in day mode. */
fun View.applyDarkModeAlpha() = DarkModeHelper.setDarkModeAlpha(this)
