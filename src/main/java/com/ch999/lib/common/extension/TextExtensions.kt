package com.ch999.lib.common.extension

import android.view.View
import android.widget.TextView

/** Numbers read from server texts: blank or malformed ones count as zero (or null where named so). */
fun String?.safeText(): String = this ?: ""

fun String?.safeToInt(): Int = this?.trim()?.toIntOrNull() ?: this?.trim()?.toDoubleOrNull()?.toInt() ?: 0

fun String?.toIntOrNullSafely(): Int? = this?.trim()?.toIntOrNull()

fun String?.toSafeFloat(): Float = this?.trim()?.toFloatOrNull() ?: 0f

fun String?.toPriceDouble(): Double = this?.replace("¥", "")?.replace(",", "")?.trim()?.toDoubleOrNull() ?: 0.0

fun String?.toPrice(): Double = toPriceDouble()

/** Shows the text, or hides the view when there is none. */
fun TextView.bindText(text: CharSequence?) {
    this.text = text
    visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
}
